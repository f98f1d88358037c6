/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's details, as the store's JSON (a). */
public class y5 {
    public final String a;
    private final JSONObject json;

    public y5(String json) {
        a = json;
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The product type, subs or inapp. */
    public String b() {
        return json.optString("type");
    }

    String productId() {
        return json.optString("productId");
    }
}
