package common;

/** Marks a class the app registers as one of its parts (a provider, parser or formatter). */
public interface Component {
}
