/*
 * Handles the reply to a quick-release request and starts status polling through the repository.
 * It resets the repository's shared qr fields. It then reads either a status reply (state, jobId,
 * percentComplete) or a reply holding only a status link, from which it takes the job id and host.
 * A finished job is delivered at once. An unfinished one goes to pollQuickRelease with the access
 * token captured when the release was sent. A 401 allows one refresh through
 * QuickReleaseRefreshCallback, which reruns the release.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

import app.log.FileLogger;

import retrofit2.Response;

class QuickReleaseCallback implements JsonCallback {
    final Context context;
    final String accessToken;
    final JsonCallback callback;
    final Bundle bundle;
    /**
     * Handed back unchanged to quickReleaseDocuments when QuickReleaseRefreshCallback reruns the
     * release.
     */
    final ArrayList documentIds;
    final PremiseRepository repository;

    QuickReleaseCallback(PremiseRepository repository, String accessToken, JsonCallback callback, Context context, Bundle bundle, ArrayList documentIds) {
        this.repository = repository;
        this.accessToken = accessToken;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        this.documentIds = documentIds;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "quickrelease documents failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "quickrelease documents failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        // polling continues unless the job finished or the poll time ran out
        boolean shouldPoll = true;
        if (responseBody2s.isSuccessful()) {
            this.repository.retries = 0;
            try {
                // Reset before parsing so this release's polling starts from zero time and no
                // state, even if an earlier release stopped midway.
                this.repository.qrPercentComplete = -1;
                this.repository.qrJobState = "";
                this.repository.qrTotalTime = 0L;
                JSONObject result = new JSONObject(responseBody2s.body().toString());
                // The status-shaped reply fills only _jobId, so polling then gets an empty host.
                String _premiseUrl = "";
                int _jobId = 0;
                if (result.has("status")) {
                    String status = result.getString("status");
                    if (!status.equals("success")) {
                        throw new Exception("quickReleaseDocuments: status failed");
                    }

                    JSONObject data = result.getJSONObject("data");
                    this.repository.qrJobState = data.getString("state");
                    _jobId = Integer.parseInt(data.getString("jobId"));
                    this.repository.qrPercentComplete = Integer.parseInt(data.getString("percentComplete"));
                    if (!this.repository.qrJobState.equals("Error") && !this.repository.qrJobState.equals("Failed")) {
                        if (this.repository.qrPercentComplete < 100 && !this.repository.qrJobState.equals("Completed")) {
                            // The first reply already counts one 300 ms step, so pollQuickRelease
                            // starts from 300.
                            this.repository.qrTotalTime += 300L;
                            if (this.repository.qrTotalTime > 90000L) {
                                shouldPoll = false;
                            }
                        } else {
                            shouldPoll = false;
                        }
                    } else {
                        throw new Exception("quickReleaseDocuments: jobState " + this.repository.qrJobState);
                    }
                } else {
                    // Without a status key the reply must carry _links. A link object without
                    // status or href leaves the host empty and jobId 0, and polling still starts.
                    if (!result.has("_links")) {
                        throw new Exception("quickReleaseDocuments: error releasing job");
                    }

                    JSONObject links = result.getJSONObject("_links");
                    if (links.has("status")) {
                        JSONObject statusLink = links.getJSONObject("status");
                        if (statusLink.has("href")) {
                            String href = statusLink.getString("href");
                            // The text after the last slash is the job id, e.g. a path ending in
                            // /jobs/57 gives 57; anything non-numeric throws into the outer catch
                            // and reaches onFailure.
                            _jobId = Integer.parseInt(href.substring(href.lastIndexOf("/") + 1, href.length()));

                            try {
                                URL url = new URL(href);
                                _premiseUrl = url.getHost();
                            } catch (Exception e) {
                                // When href is not a full URL, the scheme is removed and
                                // everything before the first slash becomes the host. With no
                                // slash left, indexOf gives -1, and substring throws into the
                                // outer catch.
                                String stripped = href.toLowerCase().replace("http://", "").replace("https://", "");
                                _premiseUrl = stripped.substring(0, stripped.indexOf("/"));
                            }
                        }
                    }
                }

                if (shouldPoll) {
                    this.repository.pollQuickRelease(_premiseUrl, this.accessToken, _jobId, this.callback);
                } else {
                    // The job is done or the time budget is already spent, so the initial reply
                    // itself goes to the caller.
                    this.callback.onResponse(responseBody2s);
                }
            } catch (Exception e) {
                // Unexpected status, failed job state, missing links and parse errors all end here
                // as an ErrorResponse carrying the reason.
                this.callback.onFailure(new ErrorResponse("quick_release_failed", String.valueOf(e.getMessage())), e);
                e.printStackTrace();
            }
        } else if (responseBody2s.code() == 401) {
            // Allows a single refresh, and only while the shared counter is 0. A count left at 1
            // or more by any other request logs out on the first 401.
            if (this.repository.retries < 1) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                this.repository.refreshTokens(this.context, this.bundle, new QuickReleaseRefreshCallback(this));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: quickrelease documents");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                this.callback.onResponse(responseBody2s);
            }
        } else {
            FileLogger.verbose("PremiseRepository", "quickrelease documents failed with error: " + responseBody2s.code());
            this.callback.onResponse(responseBody2s);
        }

    }
}
