/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase: its JSON (a, parsed c) and signature (b). */
public class w5 {
    public final String a;
    public final String b;
    public final JSONObject c;

    public w5(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    /** The purchase token. */
    public String a() {
        return c.optString("purchaseToken", c.optString("token"));
    }

    /** The product id. */
    public String b() {
        return c.optString("productId");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof w5 && a.equals(((w5) o).a) && b.equals(((w5) o).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    /** A purchases query's answer. */
    public static class a {
        private final List<w5> purchases;

        public a(List<w5> purchases) {
            this.purchases = purchases;
        }

        public List<w5> a() {
            return purchases;
        }
    }
}
