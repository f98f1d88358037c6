/*
 * Maps EQParameters objects to and from rows of the EQPARAMETERS table, which has thirteen
 * columns: a nullable id, a nullable name, then sourceType and ten band values stored as integers.
 * The two bindValues overloads write an entity into a prepared statement, readEntity and
 * readEntityValues build or refill an entity from a cursor row, and Properties describes the same
 * columns. All of these rely on one column order, so adding or moving a column means changing each
 * of them together.
 */
package com.normedor.booster.music.equalizer.sound.speaker.data.dbdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normedor.booster.music.equalizer.sound.speaker.AbstractDao;
import com.normedor.booster.music.equalizer.sound.speaker.DaoConfig;
import com.normedor.booster.music.equalizer.sound.speaker.DaoDatabase;
import com.normedor.booster.music.equalizer.sound.speaker.DaoProperty;
import com.normedor.booster.music.equalizer.sound.speaker.DatabaseStatement;
import com.normedor.booster.music.equalizer.sound.speaker.EQParameters;

public class EQParametersDao extends AbstractDao {

    public static final String TABLENAME = "EQPARAMETERS";

    public EQParametersDao(DaoDatabase daoDatabase, DaoConfig daoConfig) {
        super(daoDatabase, daoConfig);
    }

    /**
     * A null id counts as no key; any assigned id, including zero, counts as having one.
     */
    public boolean hasKey(EQParameters eqParameters) {
        return eqParameters.id != null;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        EQParameters eqParameters = (EQParameters) entity;
        // Clearing first makes every slot NULL, so when id or name is null and left unbound the
        // row gets NULL instead of the value bound for the previous entity.
        stmt.clearBindings();
        Long id = eqParameters.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = eqParameters.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bind slots are 1-based while Properties ordinals are 0-based, so slot n holds ordinal n
        // - 1; hz32 goes to slot 4 and matches Hz32 with ordinal 3.
        stmt.bindLong(3, eqParameters.sourceType);
        stmt.bindLong(4, eqParameters.hz32);
        stmt.bindLong(5, eqParameters.hz64);
        stmt.bindLong(6, eqParameters.hz128);
        stmt.bindLong(7, eqParameters.hz270);
        stmt.bindLong(8, eqParameters.hz560);
        stmt.bindLong(9, eqParameters.hz1k);
        stmt.bindLong(10, eqParameters.hz2k);
        stmt.bindLong(11, eqParameters.hz4k);
        stmt.bindLong(12, eqParameters.hz8k);
        stmt.bindLong(13, eqParameters.hz16k);
    }

    @Override
    public void bindValues(DatabaseStatement databaseStatement, Object entity) {
        EQParameters eqParameters = (EQParameters) entity;
        // Same slots and null handling as the SQLiteStatement overload, applied to the statement
        // held by the wrapper; the two must stay in step.
        databaseStatement.statement.clearBindings();
        Long id = eqParameters.id;
        if (id != null) {
            databaseStatement.statement.bindLong(1, id);
        }
        String name = eqParameters.name;
        if (name != null) {
            databaseStatement.statement.bindString(2, name);
        }
        databaseStatement.statement.bindLong(3, eqParameters.sourceType);
        databaseStatement.statement.bindLong(4, eqParameters.hz32);
        databaseStatement.statement.bindLong(5, eqParameters.hz64);
        databaseStatement.statement.bindLong(6, eqParameters.hz128);
        databaseStatement.statement.bindLong(7, eqParameters.hz270);
        databaseStatement.statement.bindLong(8, eqParameters.hz560);
        databaseStatement.statement.bindLong(9, eqParameters.hz1k);
        databaseStatement.statement.bindLong(10, eqParameters.hz2k);
        databaseStatement.statement.bindLong(11, eqParameters.hz4k);
        databaseStatement.statement.bindLong(12, eqParameters.hz8k);
        databaseStatement.statement.bindLong(13, eqParameters.hz16k);
    }

    @Override
    public Object getKey(Object entity) {
        EQParameters eqParameters = (EQParameters) entity;
        // A null entity yields a null key rather than an exception.
        if (eqParameters != null) {
            return eqParameters.id;
        }
        return null;
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so the entity can sit anywhere in a wider row; with
        // offset 5, id comes from column 5, name from 6 and hz16k from 17. Only id and name are
        // checked for NULL.
        return new EQParameters(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.getInt(offset + 2), cursor.getInt(offset + 3), cursor.getInt(offset + 4), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getInt(offset + 7), cursor.getInt(offset + 8), cursor.getInt(offset + 9), cursor.getInt(offset + 10), cursor.getInt(offset + 11), cursor.getInt(offset + 12));
    }

    @Override
    public void readEntityValues(Cursor cursor, Object entity, int offset) {
        // Refills an existing entity in place using the same column positions as readEntity.
        EQParameters eqParameters = (EQParameters) entity;
        eqParameters.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        eqParameters.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        eqParameters.sourceType = cursor.getInt(offset + 2);
        eqParameters.hz32 = cursor.getInt(offset + 3);
        eqParameters.hz64 = cursor.getInt(offset + 4);
        eqParameters.hz128 = cursor.getInt(offset + 5);
        eqParameters.hz270 = cursor.getInt(offset + 6);
        eqParameters.hz560 = cursor.getInt(offset + 7);
        eqParameters.hz1k = cursor.getInt(offset + 8);
        eqParameters.hz2k = cursor.getInt(offset + 9);
        eqParameters.hz4k = cursor.getInt(offset + 10);
        eqParameters.hz8k = cursor.getInt(offset + 11);
        eqParameters.hz16k = cursor.getInt(offset + 12);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Each entry lists an ordinal that matches the cursor position readEntity uses, the field
     * type, the field name, a flag passed true only for Id, and the column name; Id alone maps to
     * _id rather than an uppercase name.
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
