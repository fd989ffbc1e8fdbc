package app.net.okhttp2;

import app.core.framework.net.http.RequestHandle;
import okhttp3.Call;

/**
 * RequestHandle over one OkHttp call.
 */
public class RequestTask implements RequestHandle {
    private final Call call;

    public RequestTask(Call call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }
}
