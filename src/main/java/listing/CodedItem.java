package listing;

/** A list row that carries a prefix, a suffix and a code of its own. */
public interface CodedItem {
    String getPrefix();

    String getSuffix();

    String getCode();
}
