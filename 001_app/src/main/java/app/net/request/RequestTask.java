/*
 * Declares an AsyncTask subclass with Object parameters and results, adding no members.
 */
package app.net.request;

import com.syvitia.util.AsyncTask;

public class RequestTask extends AsyncTask<Object, Integer, Object> {
}
