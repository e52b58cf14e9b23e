package alerts;

/** Where a check-row list's rows come from; MultiTypeAdapter keeps it as its data. */
public interface ItemSource {
}
