package events;

/** A cell modem parameter (paramType) and its value as text. */
public class CellModemParamEvent {
    public int paramType;
    public String data;
}
