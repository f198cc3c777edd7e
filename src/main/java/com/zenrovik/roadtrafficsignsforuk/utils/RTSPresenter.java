/*
 * Runs one HTTP GET per call on a new thread and parses the body with Gson as a JSON array of User
 * records. It then posts either the list or the exception's text to the registered listener
 * through a Handler on the main looper. The listener must be set with setCmPresenteraddToken
 * before getaddTokeneResponse is called. The posted runnables read the listener field only when
 * they run on the main thread.
 */
package com.zenrovik.roadtrafficsignsforuk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrovik.roadtrafficsignsforuk.R;
import com.zenrovik.roadtrafficsignsforuk.model.User;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the ad-token records from the token server (its address is the token_server_url
 * setting) off the UI thread, and hands the result or the error to the listener on the UI thread.
 */
public class RTSPresenter {

    public interface CPPresenterAddToken {
        void getResponseaddToken(ArrayList<User> jsonArray);

        void errorOccure(String errormessage);
    }

    private final Context context;
    /**
     * Bound to the main looper, so both callbacks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CPPresenterAddToken cmPresenteraddToken;

    public RTSPresenter(Context context) {
        this.context = context;
    }

    public void setCmPresenteraddToken(CPPresenterAddToken cmPresenteraddToken) {
        this.cmPresenteraddToken = cmPresenteraddToken;
    }

    public void getaddTokeneResponse() {
        // The address is read on the calling thread, before the worker starts.
        final String address = context.getString(R.string.token_server_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every failure reaches the catch below: a malformed address, a connection
                    // error, a status of 400 or above (getInputStream throws) or JSON that does
                    // not parse.
                    final ArrayList<User> records = readTokens(address);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cmPresenteraddToken.getResponseaddToken(records);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the exception's toString reaches the listener: its class name
                            // followed by its message.
                            cmPresenteraddToken.errorOccure(e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    private static ArrayList<User> readTokens(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            // The TypeToken keeps the ArrayList<User> element type at runtime, so Gson builds User
            // objects. An empty body gives null rather than an empty list.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<User>>() {
            }.getType());
        } finally {
            // Runs after the reader has closed, on success and on failure alike.
            connection.disconnect();
        }
    }
}
