/*
 * Launches the app so it signs up and stores session tokens. It then builds a
 * DocumentStorageClient on those tokens to save a document under the key units, fetch it back by
 * that key, and list the stored keys.
 */
package com.cyvotia.docstorage.communication;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.TypedHolder;
import models.Document;
import models.DocumentKeys;
import module.AppModule;
import token.TokenStorageProvider;

/** Document storage (job J6) for the session the app started, on the SDK's server. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    @Test
    public void savedDocumentIsFetchedBack() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppStart.launch();
        // Waits with a limit of 10 for the signup flag, so token storage holds a session before
        // the client is built.
        AppStart.until(() -> AppModule.defaultPreferences(app).getBoolean("copilot_signup_complete", false), 10);
        DocumentStorageClient storage = new DocumentStorageClient(app.getString(R.string.sdk_server_url),
                new TypedHolder(new TokenStorageProvider(app)));
        JsonObject units = new JsonObject();
        units.addProperty("temperature", "C");

        storage.api.save(new Document("units", units)).execute();

        Document fetched = storage.api.fetch(new DocumentKeys(List.of("units"))).execute().body();
        // JsonObject equality compares members, so the fetched value must hold the same
        // temperature entry.
        assertEquals(units, fetched.getValue());
        // Exactly one key is listed after the single save.
        assertEquals(List.of("units"), storage.api.listKeys().execute().body());
    }
}
