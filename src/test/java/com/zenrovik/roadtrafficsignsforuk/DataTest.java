/*
 * Robolectric tests for the data side: the Room database the application builds, writes through
 * OrdersSignsDao, the upgrade of a version 4 file, the three font text views and the analytics
 * event. Each test gets a fresh Robolectric application. So the first getDB call creates the
 * database and seeds it from questions.txt, except in the migration test, which writes the old
 * file before Room opens it.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zenrovik.roadtrafficsignsforuk.font.BrushScriptStdTextView;
import com.zenrovik.roadtrafficsignsforuk.font.MontserratExtraBoldTextView;
import com.zenrovik.roadtrafficsignsforuk.font.MontserratMediumTextView;
import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;
import com.zenrovik.roadtrafficsignsforuk.room.DatabaseMiegration;
import com.zenrovik.roadtrafficsignsforuk.room.OrdersSignsDao;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    /**
     * Builds an unsaved row with no id set, so insert assigns a new one. option1 carries the text
     * that tells rows apart, and option3 holds a newline to check it is stored unchanged.
     */
    private static OrdersSigns row(String right) {
        OrdersSigns row = new OrdersSigns();
        row.option1 = right;
        row.option2 = "Wrong";
        row.option3 = "Wrong\nagain";
        row.option4 = "Wrong too";
        row.trueans = "1";
        return row;
    }

    @Test
    public void theDatabaseHoldsEveryLevelAndOrdersSignsDaoWrites() {
        DatabaseMiegration db = RTSApplication.get().getDB();
        // Both static accessors return the same application, and its getDB caches the database, so
        // the two calls must give one object.
        assertSame(db, RTSApplication.getInstance().getDB());
        // The getAll of all five DAOs is typed List<OrdersSigns>, so one loop checks every level.
        List<List<OrdersSigns>> levels = Arrays.asList(db.OrdersSignsDao().getAll(), db.WarningSignsDao().getAll(),
                db.DirectionSignsDao().getAll(), db.InformationsignsDao().getAll(), db.RoadworksSignsDao().getAll());
        for (List<OrdersSigns> level : levels) {
            // Each seeded table needs at least four rows, with ids 1 to n in list order.
            assertTrue(level.size() >= 4);
            for (int i = 0; i < level.size(); i++)
                assertEquals(i + 1, level.get(i).id);
        }

        OrdersSignsDao dao = db.OrdersSignsDao();
        int size = levels.get(0).size();
        dao.insert(row("No waiting"));
        dao.insertAll(Arrays.asList(row("No stopping"), row("No overtaking")));
        List<OrdersSigns> rows = dao.getAll();
        // Three inserts add three rows after the seeded ones. With 10 seeded rows, for example,
        // the new ones sit at indexes 10, 11 and 12.
        assertEquals(size + 3, rows.size());
        OrdersSigns added = rows.get(size);
        assertEquals("No waiting", added.option1);
        assertEquals("Wrong\nagain", added.option3);

        added.option1 = "No loading";
        // update matches on id, so the edited row changes in place. Deleting index size + 1
        // removes "No stopping", which moves "No overtaking" up one place.
        dao.update(added);
        dao.delete(rows.get(size + 1));
        rows = dao.getAll();
        assertEquals(size + 2, rows.size());
        assertEquals("No loading", rows.get(size).option1);
        assertEquals("No overtaking", rows.get(size + 1).option1);
    }

    @Test
    public void aVersionFourDatabaseIsMigratedAndKeepsItsRows() {
        // Writes the file by hand before the application opens it: five tables in the version 4
        // layout, each with an image column, one row to keep and user_version 4.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("road_traffic_signs.db"), null);
        for (String table : new String[]{"OrdersSigns", "DirectionSigns", "Informationsigns", "RoadworksSigns", "WarningSigns"})
            old.execSQL("CREATE TABLE `" + table + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `trueans` TEXT, `image` TEXT)");
        old.execSQL("INSERT INTO OrdersSigns (option1, trueans) VALUES (?, ?)", new Object[]{"Kept", "1"});
        old.setVersion(4);
        old.close();

        // Opening through Room now runs MIGRATION_4_5 instead of the create callback, so the table
        // holds only the one hand-written row and no seeded questions.
        List<OrdersSigns> rows = RTSApplication.get().getDB().OrdersSignsDao().getAll();
        assertEquals(1, rows.size());
        assertEquals("Kept", rows.get(0).option1);
    }

    @Test
    public void theFontViewsLoadTheirFontsFromAssets() {
        TextView[] views = {new BrushScriptStdTextView(app), new MontserratExtraBoldTextView(app), new MontserratMediumTextView(app)};
        // Asset paths in the same order as the views above.
        String[] fonts = {"fonts/BrushScriptStd.otf", "fonts/MontserratExtraBold.otf", "fonts/Montserrat-Medium.otf"};
        for (int i = 0; i < 3; i++) {
            Typeface typeface = views[i].getTypeface();
            // The shadow records the asset path the typeface was made from as its family name.
            assertEquals(fonts[i], shadowOf(typeface).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void trackEventHandsTheEventToTheAnalyticsClient() {
        RTSApplication.getInstance().trackEvent("Quiz", "Answer", "Right");
        assertTrue(AppHost.logged("Analytics", "category=Quiz, action=Answer, label=Right"));
    }
}
