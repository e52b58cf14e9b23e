/*
 * Maps the native setters onto the inherited CellModemParamEvent fields: paramId goes into
 * paramType and value into data.
 */
package events;

/** A cell modem parameter as reported by the native layer; a CellModemParamEvent. */
public class CellParamEvent extends CellModemParamEvent {
    public void setParamId(int paramId) {
        this.paramType = paramId;
    }

    public void setValue(String value) {
        this.data = value;
    }
}
