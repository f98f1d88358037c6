package com.normedor.booster.music.equalizer.sound.speaker.data.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normedor.booster.music.equalizer.sound.speaker.AbstractDao;
import com.normedor.booster.music.equalizer.sound.speaker.DaoConfig;
import com.normedor.booster.music.equalizer.sound.speaker.DaoDatabase;
import com.normedor.booster.music.equalizer.sound.speaker.DaoProperty;
import com.normedor.booster.music.equalizer.sound.speaker.DatabaseStatement;
import com.normedor.booster.music.equalizer.sound.speaker.EQParameters;

/**
 * Maps EQParameters to table EQPARAMETERS in a fixed column order: 0 id, 1 name, 2 sourceType,
 * then the ten band values from 3 (hz32) to 12 (hz16k).
 */
public class EQParametersDao extends AbstractDao {

    public static final String TABLENAME = "EQPARAMETERS";

    public EQParametersDao(DaoDatabase daoDatabase, DaoConfig daoConfig) {
        super(daoDatabase, daoConfig);
    }

    /**
     * Counts as having a key only when id is non-null.
     */
    public boolean hasKey(EQParameters eQParameters) {
        return eQParameters.id != null;
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, Object obj) {
        EQParameters eQParameters = (EQParameters) obj;
        // The statement is reused, and a null id or name is skipped rather than bound. Clearing
        // first makes those slots NULL instead of keeping the previous row's values.
        sQLiteStatement.clearBindings();
        Long l = eQParameters.id;
        if (l != null) {
            sQLiteStatement.bindLong(1, l.longValue());
        }
        String str = eQParameters.name;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        // Statement indexes are 1-based, one above the property ordinal. For example, hz16k has
        // ordinal 12 and binds at 13.
        sQLiteStatement.bindLong(3, (long) eQParameters.sourceType);
        sQLiteStatement.bindLong(4, (long) eQParameters.hz32);
        sQLiteStatement.bindLong(5, (long) eQParameters.hz64);
        sQLiteStatement.bindLong(6, (long) eQParameters.hz128);
        sQLiteStatement.bindLong(7, (long) eQParameters.hz270);
        sQLiteStatement.bindLong(8, (long) eQParameters.hz560);
        sQLiteStatement.bindLong(9, (long) eQParameters.hz1k);
        sQLiteStatement.bindLong(10, (long) eQParameters.hz2k);
        sQLiteStatement.bindLong(11, (long) eQParameters.hz4k);
        sQLiteStatement.bindLong(12, (long) eQParameters.hz8k);
        sQLiteStatement.bindLong(13, (long) eQParameters.hz16k);
    }

    @Override
    public void bindValues(DatabaseStatement databaseStatement, Object obj) {
        EQParameters eQParameters = (EQParameters) obj;
        databaseStatement.statement.clearBindings();
        Long l = eQParameters.id;
        if (l != null) {
            databaseStatement.statement.bindLong(1, l.longValue());
        }
        String str = eQParameters.name;
        if (str != null) {
            databaseStatement.statement.bindString(2, str);
        }
        databaseStatement.statement.bindLong(3, (long) eQParameters.sourceType);
        databaseStatement.statement.bindLong(4, (long) eQParameters.hz32);
        databaseStatement.statement.bindLong(5, (long) eQParameters.hz64);
        databaseStatement.statement.bindLong(6, (long) eQParameters.hz128);
        databaseStatement.statement.bindLong(7, (long) eQParameters.hz270);
        databaseStatement.statement.bindLong(8, (long) eQParameters.hz560);
        databaseStatement.statement.bindLong(9, (long) eQParameters.hz1k);
        databaseStatement.statement.bindLong(10, (long) eQParameters.hz2k);
        databaseStatement.statement.bindLong(11, (long) eQParameters.hz4k);
        databaseStatement.statement.bindLong(12, (long) eQParameters.hz8k);
        databaseStatement.statement.bindLong(13, (long) eQParameters.hz16k);
    }

    @Override
    public Object getKey(Object obj) {
        EQParameters eQParameters = (EQParameters) obj;
        // A null entity gives a null key instead of throwing.
        if (eQParameters != null) {
            return eQParameters.id;
        }
        return null;
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return new EQParameters(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.getInt(i + 2), cursor.getInt(i + 3), cursor.getInt(i + 4), cursor.getInt(i + 5), cursor.getInt(i + 6), cursor.getInt(i + 7), cursor.getInt(i + 8), cursor.getInt(i + 9), cursor.getInt(i + 10), cursor.getInt(i + 11), cursor.getInt(i + 12));
    }

    @Override
    public void readEntityValues(Cursor cursor, Object obj, int i) {
        EQParameters eQParameters = (EQParameters) obj;
        eQParameters.id = cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
        eQParameters.name = cursor.isNull(i + 1) ? null : cursor.getString(i + 1);
        eQParameters.sourceType = cursor.getInt(i + 2);
        eQParameters.hz32 = cursor.getInt(i + 3);
        eQParameters.hz64 = cursor.getInt(i + 4);
        eQParameters.hz128 = cursor.getInt(i + 5);
        eQParameters.hz270 = cursor.getInt(i + 6);
        eQParameters.hz560 = cursor.getInt(i + 7);
        eQParameters.hz1k = cursor.getInt(i + 8);
        eQParameters.hz2k = cursor.getInt(i + 9);
        eQParameters.hz4k = cursor.getInt(i + 10);
        eQParameters.hz8k = cursor.getInt(i + 11);
        eQParameters.hz16k = cursor.getInt(i + 12);
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        // The key is the first column of the entity's block.
        int i2 = i + 0;
        return cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
    }

    /**
     * The first argument is the ordinal: bindValues binds it at ordinal + 1 and readEntity reads
     * it at offset + ordinal. The last argument is the SQL column name.
     */
    public static class Properties {
        public static final DaoProperty Id = new DaoProperty(0, Long.class, "id", true, "_id");
        public static final DaoProperty Name = new DaoProperty(1, String.class, "name", false, "NAME");
        public static final DaoProperty SourceType = new DaoProperty(2, Integer.TYPE, "sourceType", false, "SOURCE_TYPE");
        public static final DaoProperty Hz32 = new DaoProperty(3, Integer.TYPE, "hz32", false, "HZ32");
        public static final DaoProperty Hz64 = new DaoProperty(4, Integer.TYPE, "hz64", false, "HZ64");
        public static final DaoProperty Hz128 = new DaoProperty(5, Integer.TYPE, "hz128", false, "HZ128");
        public static final DaoProperty Hz270 = new DaoProperty(6, Integer.TYPE, "hz270", false, "HZ270");
        public static final DaoProperty Hz560 = new DaoProperty(7, Integer.TYPE, "hz560", false, "HZ560");
        public static final DaoProperty Hz1k = new DaoProperty(8, Integer.TYPE, "hz1k", false, "HZ1K");
        public static final DaoProperty Hz2k = new DaoProperty(9, Integer.TYPE, "hz2k", false, "HZ2K");
        public static final DaoProperty Hz4k = new DaoProperty(10, Integer.TYPE, "hz4k", false, "HZ4K");
        public static final DaoProperty Hz8k = new DaoProperty(11, Integer.TYPE, "hz8k", false, "HZ8K");
        public static final DaoProperty Hz16k = new DaoProperty(12, Integer.TYPE, "hz16k", false, "HZ16K");
    }
}
