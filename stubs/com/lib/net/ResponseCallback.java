// Stand-in for the launcher app's network library (com.lib.net, served by no registry): the request callback.
package com.lib.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** Takes a response body; parses it (or its "data" member) as the given class. */
public abstract class ResponseCallback<T> {
    public final Context context;
    public final Class<T> type;

    public ResponseCallback(Context context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    public abstract void onResult(String body);

    public void onFailure(Exception e) {
    }

    public JsonElement data(String body) {
        JsonElement json = JsonParser.parseString(body);
        return json.isJsonObject() && json.getAsJsonObject().has("data") ? json.getAsJsonObject().get("data") : json;
    }

    public T parse(String body) {
        return type == String.class ? type.cast(data(body).getAsString()) : new Gson().fromJson(data(body), type);
    }

    public List<T> parseList(String body) {
        List<T> list = new ArrayList<>();
        for (JsonElement e : data(body).getAsJsonArray()) list.add(new Gson().fromJson(e, type));
        return list;
    }
}
