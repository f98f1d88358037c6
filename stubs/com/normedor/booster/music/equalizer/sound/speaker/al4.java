/*
 * Stand-in for greenDAO's Join as the app's obfuscated build names it (al4).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class al4 {
    /** Source table prefix. */
    public String a;
    /** Joined DAO. */
    public bk4 b;
    /** Source and joined properties. */
    public fk4 c, d;
    /** Joined table prefix. */
    public String e;
    /** Conditions on the joined table. */
    public cl4<?> f;
}
