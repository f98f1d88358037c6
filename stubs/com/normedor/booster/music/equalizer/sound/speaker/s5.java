/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** A purchase flow's parameters, made by s5.a(). */
public class s5 {
    public final y5 details;
    public final String oldSku;
    public final String oldPurchaseToken;

    private s5(a builder) {
        details = builder.details;
        oldSku = builder.a;
        oldPurchaseToken = builder.b;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        /** The subscription being replaced and its purchase token. */
        public String a;
        public String b;
        private y5 details;

        public a b(y5 details) {
            this.details = details;
            return this;
        }

        public s5 a() {
            return new s5(this);
        }
    }
}
