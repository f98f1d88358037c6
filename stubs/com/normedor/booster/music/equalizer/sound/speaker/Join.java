/*
 * Stand-in for greenDAO's Join, whose fields greenDAO keeps package-private.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.Property;

public class Join {
    public String sourceTablePrefix;
    public AbstractDao daoDestination;
    public Property joinPropertySource, joinPropertyDestination;
    /** The joined table's prefix. */
    public String tablePrefix;
    /** Conditions on the joined table. */
    public WhereCollector<?> whereCollector;
}
