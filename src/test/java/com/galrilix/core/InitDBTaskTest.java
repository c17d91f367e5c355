package com.galrilix.core;

import android.database.Cursor;

import com.galrilix.core.util.DB;
import com.hg.fruitstar.ws.AppTestCase;
import com.hg.fruitstar.ws.YApplication;
import com.galrilix.model.ShopList4LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The library layers against the stand-in: ActionClient, HttpEngine and the local tables. */
@RunWith(RobolectricTestRunner.class)
public class InitDBTaskTest extends AppTestCase {

    private final ActionClient client = ((YApplication) RuntimeEnvironment.getApplication()).getActionClient();
    private final String[] result = new String[2];

    private ActionCallbackListener<Boolean> listener() {
        return new ActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                result[0] = "OK";
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                result[0] = errorEvent;
                result[1] = message;
            }
        };
    }

    private void run() throws Exception {
        result[0] = null;
        new InitDBTask(client, listener()).Start();
        waitFor(() -> result[0] != null);
        assertEquals("OK", result[0]);
    }

    private int count(String table) {
        Cursor cursor = DB.getInstance(RuntimeEnvironment.getApplication()).rawQuery("select count(*) from " + table);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    @Test
    public void fillsTheTablesOnceForAVersion() throws Exception {
        run();
        assertEquals(backend.store.ProvinceCities.size(), count("tb_address"));
        assertEquals(backend.store.OriginPlaces.size(), count("tb_place"));

        // The same versions again: the tables are not loaded anew.
        DB.getInstance(RuntimeEnvironment.getApplication()).execSQL("delete from tb_address");
        run();
        assertEquals(0, count("tb_address"));
        assertEquals(backend.store.OriginPlaces.size(), count("tb_place"));
    }

    @Test
    public void anErrorReplyReachesOnFailure() throws Exception {
        final String[] failure = new String[2];
        client.getUserAction().loginInWs("13800000001", "000000", new ActionCallbackListener<List<ShopList4LoginModel>>() {
            @Override
            public void onSuccess(List<ShopList4LoginModel> data) {
                failure[0] = "OK";
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                failure[0] = errorEvent;
                failure[1] = message;
            }
        });
        waitFor(() -> failure[0] != null);
        assertEquals("FAILED", failure[0]);
        assertEquals("密码错误", failure[1]);
    }
}
