package event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A SingleLiveEvent whose observer is told, each time the event fires, whether the network is up:
 * the value goes to the success callbacks when it is, and to the error callbacks when it is not.
 */
public class ObservableEvent<T> extends SingleLiveEvent<T> {

    public void observe(LifecycleOwner owner, final Context context, final EventObserver<T> observer) {
        observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (isNetworkAvailable(context)) {
                    observer.deliver(value);
                } else {
                    observer.deliverError(value);
                }
            }
        });
    }

    public void observeEvent(LifecycleOwner owner, Context context, EventObserver<T> observer) {
        observe(owner, context, observer);
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Callers override the callbacks under the names they use. With the network up the value goes
     * to onEvent, onSuccess, onAdded and onChanged; without it to onError, onFailure,
     * onNetworkError, onNetworkUnavailable, onNoNetwork, onRemoved and onCancel.
     */
    public abstract static class EventObserver<T> {

        void deliver(T value) {
            onEvent(value);
            onSuccess(value);
            onAdded(value);
            onChanged(value);
        }

        void deliverError(T value) {
            onError(value);
            onFailure(value);
            onNetworkError(value);
            onNetworkUnavailable(value);
            onNoNetwork(value);
            onRemoved(value);
            onCancel(value);
        }

        public void onEvent(T value) {
        }

        public void onSuccess(T value) {
        }

        public void onAdded(T value) {
        }

        public void onChanged(T value) {
        }

        public void onError(T value) {
        }

        public void onFailure(T value) {
        }

        public void onNetworkError(T value) {
        }

        public void onNetworkUnavailable(T value) {
        }

        public void onNoNetwork(T value) {
        }

        public void onRemoved(T value) {
        }

        public void onCancel(T value) {
        }
    }
}
