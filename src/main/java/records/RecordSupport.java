package records;

/** Record-class support for the JSON reader; Android has no record classes, so it holds nothing. */
public final class RecordSupport {
}
