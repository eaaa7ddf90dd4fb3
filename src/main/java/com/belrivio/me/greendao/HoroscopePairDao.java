/*
 * Maps HoroscopePair objects to and from rows of the "horoscopepair" table through greenDAO.
 * Writes go through the two bindValues overloads, which bind ten fields to 1-based statement
 * slots. Reads go through readKey and the two readEntity overloads, which take cursor columns
 * starting at a given offset. Both directions rely on the same column order, the ordinal order in
 * Properties. The key is the entity's own int id, so it is never taken from SQLite's row id.
 */
package com.belrivio.me.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivio.me.model.bean.HoroscopePair;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/**
 * DAO for the entity class {@link HoroscopePair}.
 * Most persistence operations can be done with this class.
 */
public class HoroscopePairDao extends AbstractDao<HoroscopePair, Integer> {

    /**
     * Table name in the database; the Properties column names below belong to this table.
     */
    public static final String TABLENAME = "horoscopepair";

    /**
     * Each Property takes its ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal is the column's position relative to the cursor offset, and bindValues uses
     * ordinal + 1 as the statement slot. For example, loveadvice has ordinal 3, so it is read at
     * offset + 3 and bound at slot 4. Only Id is marked as the primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", true, "id");
        public static final Property FirstZodiacId = new Property(1, int.class, "firstZodiacId", false, "firstzodiacid");
        public static final Property SecondZodiacId = new Property(2, int.class, "secondZodiacId", false, "secondzodiacid");
        public static final Property LoveAdvice = new Property(3, String.class, "loveAdvice", false, "loveadvice");
        public static final Property MatterAttention = new Property(4, String.class, "matterAttention", false, "matterattention");
        public static final Property AllIndex = new Property(5, int.class, "allIndex", false, "allindex");
        public static final Property FirstWeight = new Property(6, int.class, "firstWeight", false, "firstweight");
        public static final Property SecondWeight = new Property(7, int.class, "secondWeight", false, "secondweight");
        public static final Property LoveEachOtherIndex = new Property(8, int.class, "loveEachOtherIndex", false, "loveeachotherindex");
        public static final Property LongLifeIndex = new Property(9, int.class, "longLifeIndex", false, "longlifeindex");
    }


    public HoroscopePairDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Clearing first is needed because the two strings are bound only when non-null. A null
     * loveAdvice or matterAttention leaves its slot cleared, so it is written as SQL NULL and not
     * as a value left over from an earlier row. The int fields are always bound.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HoroscopePair entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getFirstZodiacId());
        stmt.bindLong(3, entity.getSecondZodiacId());

        String loveAdvice = entity.getLoveAdvice();
        if (loveAdvice != null) {
            stmt.bindString(4, loveAdvice);
        }

        String matterAttention = entity.getMatterAttention();
        if (matterAttention != null) {
            stmt.bindString(5, matterAttention);
        }
        stmt.bindLong(6, entity.getAllIndex());
        stmt.bindLong(7, entity.getFirstWeight());
        stmt.bindLong(8, entity.getSecondWeight());
        stmt.bindLong(9, entity.getLoveEachOtherIndex());
        stmt.bindLong(10, entity.getLongLifeIndex());
    }

    /**
     * Same binding as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * wrapper; keep the two in step when columns change.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HoroscopePair entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getFirstZodiacId());
        stmt.bindLong(3, entity.getSecondZodiacId());

        String loveAdvice = entity.getLoveAdvice();
        if (loveAdvice != null) {
            stmt.bindString(4, loveAdvice);
        }
 
        String matterAttention = entity.getMatterAttention();
        if (matterAttention != null) {
            stmt.bindString(5, matterAttention);
        }
        stmt.bindLong(6, entity.getAllIndex());
        stmt.bindLong(7, entity.getFirstWeight());
        stmt.bindLong(8, entity.getSecondWeight());
        stmt.bindLong(9, entity.getLoveEachOtherIndex());
        stmt.bindLong(10, entity.getLongLifeIndex());
    }

    /**
     * The offset is where this entity's columns begin in the cursor row; the id is the first of
     * them.
     */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        return cursor.getInt(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public HoroscopePair readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor-argument order, which must match the column ordinals.
        // NULL text columns become null strings, and int columns are read directly.
        HoroscopePair entity = new HoroscopePair( //
            cursor.getInt(offset + 0), // id
            cursor.getInt(offset + 1), // firstZodiacId
            cursor.getInt(offset + 2), // secondZodiacId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loveAdvice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // matterAttention
            cursor.getInt(offset + 5), // allIndex
            cursor.getInt(offset + 6), // firstWeight
            cursor.getInt(offset + 7), // secondWeight
            cursor.getInt(offset + 8), // loveEachOtherIndex
            cursor.getInt(offset + 9) // longLifeIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HoroscopePair entity, int offset) {
        // Fills an existing entity in place, with the same column order and null handling as the
        // constructing overload.
        entity.setId(cursor.getInt(offset + 0));
        entity.setFirstZodiacId(cursor.getInt(offset + 1));
        entity.setSecondZodiacId(cursor.getInt(offset + 2));
        entity.setLoveAdvice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMatterAttention(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAllIndex(cursor.getInt(offset + 5));
        entity.setFirstWeight(cursor.getInt(offset + 6));
        entity.setSecondWeight(cursor.getInt(offset + 7));
        entity.setLoveEachOtherIndex(cursor.getInt(offset + 8));
        entity.setLongLifeIndex(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Integer updateKeyAfterInsert(HoroscopePair entity, long rowId) {
        // Ignores rowId and returns the id already held by the entity, because the key is supplied
        // by the entity and not generated by SQLite.
        return entity.getId();
    } 
    
    /** @inheritdoc */
    @Override
    public Integer getKey(HoroscopePair entity) {
        // A null entity gives a null key; otherwise the int id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HoroscopePair entity) {
        // Every call throws, because the key is a primitive int and so has no "no key yet" state
        // to test for.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Lets greenDAO write values read back from the database into existing entity objects.
        return true;
    }
    
}
