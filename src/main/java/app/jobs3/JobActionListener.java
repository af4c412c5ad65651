/*
 * Receives retry and delete requests for a single job history item.
 */
package app.jobs3;

public interface JobActionListener {
	void onRetry(JobHistoryItem jobHistoryItem);

	void onDelete(JobHistoryItem jobHistoryItem);
}
