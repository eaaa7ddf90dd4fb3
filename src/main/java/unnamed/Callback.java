package unnamed;

import java.io.IOException;

/**
 * Answer of an HttpClient call.
 */
public interface Callback {
    void onFailure(HttpRequest request, IOException e);

    void onResponse(Response response);
}
