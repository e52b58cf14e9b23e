/*
 * Lists the parameters with fixed wire codes 0 to 10 and builds a code-to-constant lookup once
 * when the enum class initializes.
 */
package params;

import java.util.HashMap;
import java.util.Map;

/**
 * The meter's cell modem (cmpt_) and network (npt_) parameters, as read and written with the
 * get/set cell parameter commands. code is the parameter's byte on the wire; the first five keep
 * the order the network settings view model switches on (APN, carrier profile, technology, LTE
 * bands, NB bands).
 */
public enum ParamType {
    cmpt_APN(0),
    cmpt_CARRIER_PROFILE(1),
    cmpt_TECHNOLOGY(2),
    cmpt_LTE_BANDS(3),
    cmpt_NB_BANDS(4),
    cmpt_SIM_PIN(5),
    cmpt_SIM_PUK(6),
    cmpt_CELL_USERNAME(7),
    cmpt_CELL_PASSWORD(8),
    npt_WIFI_NETWORK_NAME(9),
    npt_WIFI_NETWORK_PASSWORD(10);

    /** Each parameter by its code, for the parameter events the meter sends back. */
    public static final Map<Integer, ParamType> byId = new HashMap<>();

    static {
        // This runs after all constants exist; the codes are unique, so no entry overwrites
        // another, and byId.get gives null for an unknown code.
        for (ParamType type : values()) {
            byId.put(type.code, type);
        }
    }

    public final int code;

    ParamType(int code) {
        this.code = code;
    }
}
