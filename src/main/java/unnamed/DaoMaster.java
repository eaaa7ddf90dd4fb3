/*
 * Builds the greenDAO database for compatibility pairs. DaoMaster registers HoroscopePairDao, so
 * its config lands in daoConfigMap, and each DaoSession copies that config from there. OpenHelper
 * creates the table only when the database file is new, and seeds it in the same call. It parses
 * every line of the asset first and then inserts all rows in one transaction. Until onCreate has
 * finished, queries through a session find nothing.
 */
package unnamed;

import android.content.Context;

import com.belrivio.me.greendao.HoroscopePairDao;
import com.belrivio.me.model.bean.HoroscopePair;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * greenDAO master of the app database. The table horoscopepair is created on first open and
 * filled from the asset horoscopepair.tsv (a header line, then one tab-separated row per pair in
 * column order).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the master and OpenHelper pass this version. A mismatch with the stored database makes
     * the open helper treat the file as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 1;
    public static final String PAIR_ROWS_ASSET = "horoscopepair.tsv";

    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is false the constraint is empty. A plain CREATE TABLE then fails if
        // the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + HoroscopePairDao.TABLENAME + "\" (" +
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"firstzodiacid\" INTEGER NOT NULL ," +
                "\"secondzodiacid\" INTEGER NOT NULL ," +
                "\"loveadvice\" TEXT," +
                "\"matterattention\" TEXT," +
                "\"allindex\" INTEGER NOT NULL ," +
                "\"firstweight\" INTEGER NOT NULL ," +
                "\"secondweight\" INTEGER NOT NULL ," +
                "\"loveeachotherindex\" INTEGER NOT NULL ," +
                "\"longlifeindex\" INTEGER NOT NULL );");
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO class puts its config into daoConfigMap. The DaoSession constructor
        // reads that config, and without it the constructor would fail.
        registerDaoClass(HoroscopePairDao.class);
    }

    @Override
    public DaoSession newSession() {
        // By default a session gets a session-wide identity scope, so rows it has loaded are
        // cached per session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the table and loads the shipped pair rows when the database file is new.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        /**
         * Holds the application context rather than the one passed in, so the helper keeps no
         * reference to a short-lived activity.
         */
        private final Context context;

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
            this.context = context.getApplicationContext();
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database file, so the table is created without IF NOT
            // EXISTS.
            createAllTables(db, false);
            List<HoroscopePair> rows = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(PAIR_ROWS_ASSET), StandardCharsets.UTF_8))) {
                // Skips the header line. An empty asset gives null here, the loop does not run,
                // and no rows are inserted.
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Blank lines, such as a trailing newline, are skipped rather than parsed.
                    if (line.isEmpty()) {
                        continue;
                    }
                    // The limit of -1 keeps trailing empty fields, so an empty text column still
                    // yields a field and the later columns stay in place. A row with fewer than
                    // ten fields throws ArrayIndexOutOfBoundsException. A non-numeric number
                    // column throws NumberFormatException.
                    String[] c = line.split("\t", -1);
                    rows.add(new HoroscopePair(Integer.parseInt(c[0]), Integer.parseInt(c[1]),
                            Integer.parseInt(c[2]), c[3], c[4], Integer.parseInt(c[5]),
                            Integer.parseInt(c[6]), Integer.parseInt(c[7]), Integer.parseInt(c[8]),
                            Integer.parseInt(c[9])));
                }
            } catch (IOException e) {
                // An unreadable asset fails database creation instead of leaving an empty table.
                throw new IllegalStateException("cannot read " + PAIR_ROWS_ASSET, e);
            }
            // Inserts only after the whole file has parsed. A bad line therefore inserts nothing,
            // and insertInTx writes all rows in one transaction. The None identity scope caches
            // nothing for this one-off session.
            new DaoMaster(db).newSession(IdentityScopeType.None).getHoroscopePairDao().insertInTx(rows);
        }
    }
}
