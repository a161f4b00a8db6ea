package com.syvitia.android.fenbevo.ui.map;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The place search that the location picker's search bar opens: the typed word goes to the Maps
 * text search (an HTTPS MockWebServer here, by the maps.api.url property, with a certificate made
 * for the test and trusted through the JDK's trust store properties), the places it answers are
 * listed, and a tap hands the place back to the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchNearPlaceActivityTest {
    private static final String[] PROPERTIES = {"maps.api.url", "javax.net.ssl.trustStore",
            "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();

    @After
    public void reset() throws Exception {
        for (String property : PROPERTIES) {
            System.clearProperty(property);
        }
        server.shutdown();
    }

    /** Serves HTTPS with a new self-signed certificate for localhost, which the JDK then trusts. */
    private void serveHttps() throws Exception {
        File store = new File(folder.getRoot(), "maps.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "maps", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret12", "-keypass", "secret12").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret12".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret12".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret12");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @Test
    public void theTypedWordIsSearchedAndTheTappedPlaceHandedBack() throws Exception {
        serveHttps();
        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"results\":[{\"name\":\"Harbour Cafe\","
                + "\"formatted_address\":\"1 Quay Street\",\"id\":\"p1\",\"geometry\":{\"location\":{\"lat\":51.51,\"lng\":-0.09}}}]}"));
        server.start();
        System.setProperty("maps.api.url", server.url("/").toString());
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());

        FragmentActivity picker = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment caller = new Fragment();
        picker.getSupportFragmentManager().beginTransaction().add(caller, "picker").commitNow();
        SearchNearPlaceActivity.start(caller, 1, "51.5,-0.1");
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode & 0xffff);
        SearchNearPlaceActivity screen = Robolectric.buildActivity(SearchNearPlaceActivity.class, started.intent).setup().get();

        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("cafe");
        screen.findViewById(R.id.iv_search_btn).performClick();
        ListView list = screen.findViewById(R.id.search_nearplace_listview);
        idleUntil(() -> screen.findViewById(R.id.iv_search_btn).isEnabled());

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/maps/api/place/textsearch/json", request.getRequestUrl().encodedPath());
        assertEquals("cafe", request.getRequestUrl().queryParameter("query"));
        assertEquals("51.5,-0.1", request.getRequestUrl().queryParameter("location"));
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.item_twoline_title_txt);
        assertEquals("Harbour Cafe", name.getText().toString());

        list.performItemClick(null, 0, 0);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        NearLocationBean place = (NearLocationBean) shadowOf(screen).getResultIntent().getSerializableExtra("extrs_result_location_info");
        assertEquals("1 Quay Street", place.address);
        assertEquals(51.51, place.latitude, 1e-9);
    }
}
