/*
 * Carries a ParamType source, tagged by type according to which constructor built it.
 */
package app.message;

import params.ParamType;

public final class Envelope {
    public final int type;
    public final ParamType source;
    /**
     * Stays null when built without a label.
     */
    public String label;

    public Envelope(ParamType source) {
        this.type = 0xb1;
        this.source = source;
    }

    public Envelope(ParamType source, String label) {
        this.type = 0xb2;
        this.source = source;
        this.label = label;
    }
}
