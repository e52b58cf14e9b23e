/*
 * Parses a fixed service definition with the app's JsonMapper and checks ServiceMatcher against
 * it. A match needs the characteristic type and the model code to appear together on the same
 * characteristic, in that characteristic's FieldNameCode list.
 */
package app.ble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbelix.kdex.appsettings.pojo.ServiceData;

import json.JsonMapper;

import org.junit.Test;

/** Rules the scan rests on: a service definition matches a meter by characteristic type and model code. */
public class ModelMatchTest {
    /**
     * ProfileVersion lists only code 4660, and SingleMeasurement lists 1, 2 and 3. So 4660 appears
     * under one type only.
     */
    private static final String SERVICE = "{\"ServiceUUID\":\"a1b20001-4c2e-4a8b-9d3f-6b5e7c8d9e01\",\"ServiceCharacteristics\":["
            + "{\"Type\":\"ProfileVersion\",\"UUID\":\"a1b20003-4c2e-4a8b-9d3f-6b5e7c8d9e01\",\"FieldNameCode\":[4660]},"
            + "{\"Type\":\"SingleMeasurement\",\"UUID\":\"a1b20002-4c2e-4a8b-9d3f-6b5e7c8d9e01\",\"FieldNameCode\":[1,2,3]}]}";

    @Test
    public void serviceMatchesModelCodeOnlyOnCharacteristicOfThatType() {
        ServiceData service = new JsonMapper().fromJson(ServiceData.class, SERVICE);

        assertTrue(new ServiceMatcher("ProfileVersion", 4660, 0).test(service));
        // 4660 exists in the service but not under SingleMeasurement, so a code found on another
        // characteristic doesn't count.
        assertFalse(new ServiceMatcher("SingleMeasurement", 4660, 0).test(service));
        assertFalse(new ServiceMatcher("ProfileVersion", 4661, 0).test(service));
    }
}
