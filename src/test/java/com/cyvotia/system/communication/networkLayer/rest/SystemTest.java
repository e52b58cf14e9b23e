/*
 * Calls the SDK's system endpoints through SystemApiClient after a launch that starts the
 * replacement server. It fetches the configuration and then the status of the installed version
 * name, read from the package manager. Finally it asks about a version older than the oldest one
 * the served version file supports.
 */
package com.cyvotia.system.communication.networkLayer.rest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The system configuration and the app version's status (job J5), on the SDK's server (src/test/server-files/system). */
@RunWith(RobolectricTestRunner.class)
public class SystemTest {
    @Test
    public void configurationAndVersionStatusAreFetchedAndAnOldVersionIsReported() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // launch() brings up the local server that the client's base URL points at.
        AppStart.launch();
        SystemApiClient system = new SystemApiClient(app.getString(R.string.sdk_server_url));
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;

        Map<?, ?> config = (Map<?, ?>) system.api.fetchConfiguration().execute().body();
        Map<?, ?> status = (Map<?, ?>) system.api.checkAppVersionStatus("Android", version).execute().body();

        // The untyped body holds numbers as doubles, so the minimum length is compared with 8.0.
        assertEquals(8.0, ((Map<?, ?>) config.get("passwordPolicyConfig")).get("minimumLength"));
        assertEquals("Ok", status.get("versionStatus"));
        // src/test/server-files/system/app_versions.json names 1.0 the oldest supported version.
        assertEquals("NotSupported", ((Map<?, ?>) system.api.checkAppVersionStatus("Android", "0.9.5").execute().body()).get("versionStatus"));
    }
}
