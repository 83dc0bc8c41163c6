/*
 * Opens the address, reads the whole body into memory, decodes it as UTF-8 and parses it as a
 * single JSON object, returning null on any failure.
 */
package m3rd.supremeventures;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a JSON object over HTTP.
 */
public class JSONFromHttp {

    /**
     * Makes a GET request and parses the body as a JSONObject. Returns null when the request or
     * the parse fails.
     */
    public JSONObject getJSONFromHttpURL(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Fifteen-second limits on connecting and on reading keep a stalled server from
            // blocking the caller without end.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // HttpURLConnection throws here for error statuses, which lands in the catch and
            // yields null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // A body that is a JSON array, or not JSON at all, throws JSONException, which also
            // gives null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // This runs on both the success path and the failure path.
                connection.disconnect();
            }
        }
    }
}
