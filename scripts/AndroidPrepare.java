/*
 * Prepares the Android inputs a plain JVM build needs before compiling: it copies source roots,
 * unpacks library archives into the class folders, rewrites library resources for the older
 * packaging tool and runs a packaging tool to produce R sources and a resource package. main
 * drives every step in a fixed order. The macro table, framework attribute set, drop patterns and
 * fix counters are static state that main fills before the rewrite helpers read them, so
 * frameworkAttrs must be loaded before sanitizeValues or sanitizeXmlFile runs. A fingerprint over
 * arguments and input files is stored only after a successful run, and lets an unchanged build
 * skip the resource work.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android "mini AGP" for a plain-Maven + Robolectric build. Run with the JDK's single-file
 * source launcher (java scripts/AndroidPrepare.java key=value ...), no compilation step needed.
 *
 *  1. explodes every AAR Maven copied into aarFiles.main / aarFiles.test
 *  2. unpacks their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes
 *     (that is what puts AAR classes on the kotlinc/javac/surefire class paths)
 *  3. copies the AARs' res/ folders, rewriting the few constructs Debian's aapt v1 (Android 10)
 *     cannot compile against the API-29 framework-res.apk (see sanitize())
 *  4. runs aapt once: R.java for the app package + every library package, and a resource
 *     apk (resources.ap_) for Robolectric's binary resources mode.
 *  5. copies the source roots (the project's and stubs/) less the files named in the left-out list
 *     (files that don't compile yet) into srcOut, the source root kotlinc and javac compile.
 */
public class AndroidPrepare {
  /**
   * Group 1 is the first package attribute in a manifest's raw text, e.g. package = "a.b" yields
   * a.b.
   */
  static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
  /**
   * Stays null until main loads it, and the rewrite methods read it without a null check.
   */
  static Set<String> frameworkAttrs;               // public android:attr names known to -I
  /**
   * Maps a macro name to its trimmed body, filled from all libraries' values files in pass 1; a
   * name defined twice keeps the last one read.
   */
  static final Map<String, String> macros = new TreeMap<>();
  /**
   * Counts per kind of fix, printed at the end of main in key order.
   */
  static final Map<String, Integer> stats = new TreeMap<>();
  /**
   * Regexes from dropResDirs, each matched against a whole res subfolder name.
   */
  static List<Pattern> dropDirs = new ArrayList<>();

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument splits at its first '=', so values may contain '='. An argument without '='
    // throws, and a repeated key keeps its last value.
    for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
    // buildDir, manifest, genDir, apk, res and aarFiles.main are required; a missing one reaches
    // Paths.get or split as null and throws.
    Path build = Paths.get(o.get("buildDir"));
    Path manifest = Paths.get(o.get("manifest"));
    String appPackage = o.get("appPackage");
    String aapt = o.getOrDefault("aapt", "aapt");
    Path framework = Paths.get(o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    Path gen = Paths.get(o.get("genDir"));
    Path apk = Paths.get(o.get("apk"));
    for (String d : o.getOrDefault("dropResDirs", "").split(","))
      if (!d.isBlank()) dropDirs.add(Pattern.compile(d.trim()));
    List<Path> appRes = new ArrayList<>();
    // Entries that are not existing directories are skipped without a message, so an optional res
    // root may be listed.
    for (String r : o.get("res").split(",")) if (Files.isDirectory(Paths.get(r.trim()))) appRes.add(Paths.get(r.trim()));

    long t0 = System.nanoTime();
    // Sources are copied before the up-to-date check, so source edits and left-out list changes
    // take effect on every run.
    if (o.containsKey("sources")) copySources(o.get("sources"), Paths.get(o.get("leftOut")), Paths.get(o.get("srcOut")));
    // 1+2: explode AARs, unpack their classes
    List<Path> libs = new ArrayList<>();
    // Exploding always runs and stays cheap when nothing changed, because explode keeps
    // per-archive stamps. Main archives come before test archives in libs.
    libs.addAll(explode(Paths.get(o.get("aarFiles.main")), build.resolve("aar/main"), build.resolve("classes")));
    if (o.containsKey("aarFiles.test"))
      libs.addAll(explode(Paths.get(o.get("aarFiles.test")), build.resolve("aar/test"), build.resolve("test-classes")));

    // up-to-date check: skip sanitize + aapt when no input changed (keeps R.java timestamps,
    // so kotlinc/javac don't see stale sources on every build)
    boolean sanitize = !"false".equals(o.get("sanitize"));
    Path stampFile = build.resolve("android/prepare.fingerprint");
    // The joined argument string is hashed too, so changing any option such as sanitize,
    // dropResDirs or rPackages forces a rerun. The absent test archives and assets are passed as
    // null.
    String fingerprint = fingerprint(String.join("\n", args), manifest, framework, Paths.get(o.get("aarFiles.main")),
        o.containsKey("aarFiles.test") ? Paths.get(o.get("aarFiles.test")) : null, appRes, Paths.get(o.getOrDefault("self", "scripts/AndroidPrepare.java")),
        o.containsKey("assets") ? Paths.get(o.get("assets")) : null);
    // The apk and gen folder must exist as well as a matching stamp, so deleting either one forces
    // aapt to run again.
    if (Files.exists(apk) && Files.isDirectory(gen) && Files.exists(stampFile) && Files.readString(stampFile).equals(fingerprint)) {
      System.out.printf("[android-prepare] up to date (%d AARs), %d ms%n", libs.size(), (System.nanoTime() - t0) / 1_000_000);
      return;
    }

    // 3: sanitized copies of the library res/ folders
    frameworkAttrs = frameworkAttrs(aapt, framework, build.resolve("android/framework-public-attrs.txt"));
    Path sanRoot = build.resolve("aar-res");
    // Cleared each time so resources from a removed library cannot linger in the rewritten copies.
    deleteTree(sanRoot);
    List<Path> libRes = new ArrayList<>();
    LinkedHashSet<String> packages = new LinkedHashSet<>();
    // All macros are gathered before any file is rewritten, because a file may reference a macro
    // defined in another library. Only files directly inside a folder whose name starts with
    // values are read.
    for (Path lib : libs) {                       // pass 1: collect <macro>s (Material >= 1.7)
      Path res = lib.resolve("res");
      if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList()))
          collectMacros(read(f));
      }
    }
    for (Path lib : libs) {                       // pass 2: rewrite
      // Every library must have a manifest. Its package is recorded unless it equals the app
      // package, whose R aapt writes itself.
      Matcher m = PKG.matcher(read(lib.resolve("AndroidManifest.xml")));
      if (m.find() && !m.group(1).equals(appPackage)) packages.add(m.group(1));
      // The extra packages are re-added for each library; the LinkedHashSet keeps one copy of each
      // in first-insertion order.
      for (String extra : o.getOrDefault("rPackages", "").split(",")) if (!extra.isBlank()) packages.add(extra.trim());
      Path res = lib.resolve("res");
      // A library with a missing or empty res folder still gets an R class through packages, but
      // adds no resource folder.
      if (!Files.isDirectory(res) || isEmpty(res)) continue;
      // Each library's copy goes in a folder named after its exploded directory, which is the
      // archive name without .aar.
      Path out = sanRoot.resolve(lib.getFileName());
      if (sanitize) sanitizeTree(res, out); else copyTree(res, out);
      libRes.add(out);
    }

    // 4: aapt
    Path staging = build.resolve("android/r-staging");
    // staging is rebuilt from scratch so it holds only this run's output; gen is updated from it
    // later through sync.
    deleteTree(staging);
    Files.createDirectories(staging);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    String aapt2 = o.get("aapt2");
    if (aapt2 != null) {
      // aapt2 (same Debian package): type ids like an AGP build (anim=01 ... attr wherever free), so
      // public.xml can pin any type byte. aapt v1 aborts "First type is not attr!" unless attr is 0x01.
      Path flat = build.resolve("android/flat");
      deleteTree(flat);
      Files.createDirectories(flat);
      List<Path> byPriority = new ArrayList<>(libRes);          // -R overlays: later ones override earlier ones
      Collections.reverse(byPriority);                            // (aapt v1 -S: first one wins)
      // Example: libRes [A, B] and appRes [X, Y] give the order B, A, Y, X. X overrides everything
      // and A overrides B, the same winners as the -S order in the other branch.
      List<Path> app = new ArrayList<>(appRes);
      Collections.reverse(app);
      byPriority.addAll(app);                                     // app last = highest priority
      List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(), "-I", framework.toString(),
          "--manifest", manifest.toString(), "--java", staging.toString(), "--custom-package", appPackage,
          "--auto-add-overlay", "--no-version-vectors"));
      // Assets go into the linked apk only when the assets option names an existing directory.
      if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) { link.add("-A"); link.add(o.get("assets")); }
      int n = 0;
      for (Path r : byPriority) {
        // The three-digit index keeps zip names unique and in -R order; e.g. index 0 for
        // aar-res/foo becomes 000-aar-res.foo.zip.
        Path zip = flat.resolve(String.format("%03d-%s.zip", n++, r.getParent().getFileName() + "." + r.getFileName()));
        // Each folder is compiled on its own so it can take its own -R overlay position in the
        // link.
        run(List.of(aapt2, "compile", "--dir", r.toString(), "-o", zip.toString()), build, sanRoot);
        link.add("-R");
        link.add(zip.toString());
      }
      // The link runs only after every compile has succeeded, since run exits the JVM on the first
      // failure.
      run(link, build, sanRoot);
    } else {
      // -0 arsc tells aapt not to compress files ending in arsc, which covers the resource table.
      List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
          "--no-version-vectors", "-0", "arsc",
          "-M", manifest.toString(), "-I", framework.toString(), "-J", staging.toString(), "-F", apk.toString(),
          "--custom-package", appPackage));
      for (Path r : appRes) { cmd.add("-S"); cmd.add(r.toString()); }   // app first = highest priority
      // app assets go into the apk too (Robolectric 4.18 reads no android_merged_assets key)
      if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
      // Library folders follow the app's. Because the first -S wins, an app resource beats a
      // library one, and an earlier library beats a later one.
      for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
      // No --extra-packages: with it aapt writes a full copy of R.java per library package
      // (57 x 2.5 MB here) which makes kotlinc/javac crawl. Library R classes are generated below
      // as empty subclasses of the app's R classes instead (JVM field resolution walks superclasses).
      Files.writeString(build.resolve("android/aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
      run(cmd, build, sanRoot);
    }
    // Must follow aapt, because it reads and rewrites the app R.java that aapt wrote into staging.
    writeLibraryRs(staging, appPackage, packages);
    // Only changed R files are copied into gen, so unchanged ones keep their timestamps; files
    // that staging no longer has are deleted from gen.
    int changed = sync(staging, gen);
    // Written last, so a run that exits early on a tool failure leaves no matching stamp and is
    // retried.
    Files.writeString(stampFile, fingerprint);
    // packages.size() + 1 counts the app's own R as well.
    System.out.printf("[android-prepare] %d AARs, %d res dirs, %d R packages (%d changed), fixes %s, %d ms%n",
        libs.size(), libRes.size(), packages.size() + 1, changed, stats, (System.nanoTime() - t0) / 1_000_000);
  }

  /**
   * Runs one tool command with stderr merged into stdout. All output is read before waitFor, so
   * the child cannot block on a full pipe. The command is saved to aapt-command.txt first so the
   * last one can be rerun by hand. Paths under the rewritten copies print as aar-res/. A non-zero
   * exit ends the whole JVM with the same code, so callers never see a failure return.
   */
  static void run(List<String> cmd, Path build, Path sanRoot) throws Exception {
    Files.writeString(build.resolve("android/aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!outText.isBlank()) System.out.print(outText.replace(sanRoot.toString() + File.separator, "aar-res/"));
    if (rc != 0) { System.err.println(cmd.get(0) + " failed (exit " + rc + "); command in " + build.resolve("android/aapt-command.txt")); System.exit(rc); }
  }

  /**
   * Gives each library package an R whose nested classes extend the app's, so library code finds
   * its fields through the superclass. Example: with app package p and nested class string,
   * library package q gets q.R.string extends p.R.string, so q.R.string.x resolves to
   * p.R.string.x. Class names come only from lines shaped exactly like "public static final class
   * Name {"; if none match, library Rs have no nested classes.
   */
  static void writeLibraryRs(Path gen, String appPackage, Collection<String> packages) throws IOException {
    Path appR = gen.resolve(appPackage.replace('.', '/') + "/R.java");
    String r = read(appR);
    Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(r);
    List<String> types = new ArrayList<>();
    while (m.find()) types.add(m.group(1));
    // replaceAll resets the matcher and rewrites the same declarations found above, dropping final
    // so the library classes can extend them. The fields inside stay static final.
    Files.writeString(appR, m.replaceAll("public static class $1 {"));   // make them extendable
    for (String pkg : packages) {
      StringBuilder b = new StringBuilder("/* generated by AndroidPrepare: resources of the merged app table */\npackage ")
          .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types)
        b.append("  public static final class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
      b.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/') + "/R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, b.toString());
    }
  }

  /**
   * srcOut mirrors the source roots less the left-out list (one path a line, # comments): paths under
   * the first root as they are, under the others with the root's folder name in front (stubs/...).
   */
  static void copySources(String roots, Path leftOut, Path srcOut) throws IOException {
    // out holds the left-out paths; text from # to the end of a line is removed, and blank lines
    // are ignored.
    Set<String> out = new HashSet<>();
    if (Files.exists(leftOut)) for (String l : Files.readAllLines(leftOut)) {
      String t = l.replaceFirst("#.*", "").trim();
      if (!t.isEmpty()) out.add(t);
    }
    // Files gather in a sibling staging folder and are synced into srcOut afterwards, so unchanged
    // sources keep their timestamps and removed ones disappear.
    Path staging = srcOut.resolveSibling(srcOut.getFileName() + "-staging");
    deleteTree(staging);
    int n = 0;
    String[] dirs = roots.split(",");
    for (int r = 0; r < dirs.length; r++) {
      Path sources = Paths.get(dirs[r].trim());
      if (!Files.isDirectory(sources)) continue;
      // Example: with roots src/main/java,stubs, the line stubs/x/Y.java leaves out that stub,
      // while x/Y.java alone leaves out a file of the first root.
      String prefix = r == 0 ? "" : sources.getFileName() + "/";
      try (Stream<Path> s = Files.walk(sources)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = sources.relativize(f).toString().replace(File.separatorChar, '/');
          if (out.contains(prefix + rel)) continue;
          // All roots land in one tree without the prefix. The same relative path in two roots
          // makes Files.copy throw, because the target already exists.
          Path t = staging.resolve(rel);
          Files.createDirectories(t.getParent());
          Files.copy(f, t);
          n++;
        }
      }
    }
    Files.createDirectories(srcOut);
    sync(staging, srcOut);
    deleteTree(staging);
    // The left-out figure is the number of list entries, whether or not each entry matched a file.
    System.out.printf("[android-prepare] %d source files compiled, %d left out%n", n, out.size());
  }

  // ---------------------------------------------------------------- AARs
  static List<Path> explode(Path aarFiles, Path explodedRoot, Path classesOut) throws IOException {
    List<Path> result = new ArrayList<>();
    if (!Files.isDirectory(aarFiles)) return result;
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarFiles)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    Files.createDirectories(classesOut);
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = explodedRoot.resolve(name);
      Path stamp = dir.resolve(".exploded");
      Path classesStamp = classesOut.resolve("META-INF/aar-stamps/" + name);
      boolean fresh = Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0;
      // The folder is deleted first so files missing from a newer archive do not survive. The
      // stamp is written last, so an interrupted unzip is redone.
      if (!fresh) { deleteTree(dir); unzip(aar, dir, null); Files.writeString(stamp, ""); }
      if (!fresh || !Files.exists(classesStamp)) {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        // classes.jar goes first, then the libs jars by name, all into the same folder with
        // overwrite, so a later jar wins on a clashing entry. Manifests, module descriptors and
        // signature files are kept out of the shared folder.
        for (Path j : jars) unzip(j, classesOut, n -> !(n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")));
        Files.createDirectories(classesStamp.getParent());
        Files.writeString(classesStamp, "");
      }
      result.add(dir);
    }
    return result;
  }

  /**
   * Entry-name predicate for unzip; passing null there takes every file entry.
   */
  interface NameFilter { boolean accept(String n); }

  /**
   * Copies every non-directory entry to dest, replacing files that already exist.
   */
  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
        Path f = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, such as ../x, aborts the whole unzip with an
        // IOException.
        if (!f.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---------------------------------------------------------------- framework attrs
  static Set<String> frameworkAttrs(String aapt, Path framework, Path cache) throws Exception {
    if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) < 0) {
      Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
      Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+): flags=0x40000000");
      TreeSet<String> names = new TreeSet<>();
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
        for (String l; (l = r.readLine()) != null; ) { Matcher m = sp.matcher(l); if (m.find()) names.add(m.group(1)); }
      }
      if (p.waitFor() != 0 || names.isEmpty()) throw new IOException("cannot list attrs of " + framework);
      Files.createDirectories(cache.getParent());
      Files.write(cache, names);
    }
    return new HashSet<>(Files.readAllLines(cache));
  }

  // ---------------------------------------------------------------- res sanitizing
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  /**
   * Names may contain letters, digits, underscores and dots.
   */
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
  /**
   * Matches both <id name="x"/> and <id name="x"></id>, but not an id with other attributes or
   * with content.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Group 1 is the attr name. The element is either self-closing or runs to its own </attr>, so
   * nested enum or flag children move with it.
   */
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");
  /**
   * Only a plain number followed by % or %p, e.g. 30% or 50%p, counts as a fraction dimen.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-+0-9.]+%p?)\\s*</dimen>");
  static final Pattern ID_REF = Pattern.compile("\"@id/");
  /**
   * Only items naming an android: attribute match; group 1 is the bare attribute name.
   */
  static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
  static final Pattern ANDROID_ATTR_REF = Pattern.compile("\\?android:(?:attr/)?(\\w+)");

  static void collectMacros(String s) {
    Matcher m = MACRO.matcher(s);
    while (m.find()) macros.put(m.group(1), m.group(2).trim());
  }

  static String expandMacros(String s) {
    // Runs up to ten rounds, so a macro whose body names another macro is resolved too; references
    // still left after ten rounds stay in the text. Example: a = @macro/b and b = 1dp turn
    // @macro/a into @macro/b in round one and into 1dp in round two.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder b = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        // An undefined macro stops the build rather than passing an unresolved reference on to
        // aapt.
        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
        m.appendReplacement(b, Matcher.quoteReplacement(v));
        count("macro-ref-expanded");
      }
      m.appendTail(b);
      s = b.toString();
    }
    return s;
  }

  /**
   * Copies res to out, rewriting XML files. out must be fresh, because the plain Files.copy throws
   * on an existing target.
   */
  static void sanitizeTree(Path res, Path out) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      Path rel = res.relativize(f);
      // folder is the first path segment below res, e.g. values-v21 or layout, and it decides both
      // the drop test and the kind of rewrite.
      String folder = rel.getName(0).toString();
      if (dropDirs.stream().anyMatch(p -> p.matcher(folder).matches())) { count("dropped-file:" + folder); continue; }
      Path dst = out.resolve(rel.toString());
      Files.createDirectories(dst.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
      String s = read(f), orig = s;
      // Macro definitions are removed from every file before expansion, since their bodies now
      // live in the macros table.
      s = expandMacros(MACRO.matcher(s).replaceAll(""));
      if (folder.startsWith("values")) s = sanitizeValues(s);
      else s = sanitizeXmlFile(s);
      Files.writeString(dst, s, StandardCharsets.UTF_8);
      if (!s.equals(orig)) count("files-rewritten");
    }
  }

  static String sanitizeValues(String s) {
    // aapt2-era short form <id name="x"/>  ->  <item type="id" name="x"/>
    Matcher idm = ID_TAG.matcher(s);
    if (idm.find()) { s = idm.replaceAll("<item type=\"id\" name=\"$1\"/>"); count("id-tag"); }
    // <dimen name="x">30%</dimen>: aapt1 only takes fractions in the <item type="dimen"> form
    Matcher fm = FRACTION_DIMEN.matcher(s);
    if (fm.find()) { s = fm.replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>"); count("fraction-dimen"); }
    // declare-styleable: drop duplicate <attr> children (aapt2 tolerates them, aapt1 does not);
    // android:X unknown to the API-29 framework -> local attr "android_X" so the generated field
    // (R.styleable.Foo_android_X) that library code reads still exists.
    Matcher sm = STYLEABLE.matcher(s);
    StringBuilder b = new StringBuilder();
    while (sm.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR_IN_STYLEABLE.matcher(sm.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) {
        String name = am.group(1);
        String rep = am.group();
        // Duplicates are checked first, so a repeated attr is removed whichever other rule would
        // apply to it.
        if (!seen.add(name)) { rep = ""; count("dup-styleable-attr"); }
        else if (name.startsWith("android:") && FORMAT_ATTR.matcher(rep).find() && frameworkAttrs.contains(name.substring(8))) {
          rep = FORMAT_ATTR.matcher(rep).replaceAll("");        // cannot re-declare a framework attr's format
          count("styleable-android-attr-format-stripped");
        }
        else if (name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) {
          // Example: <attr name="android:foo"/> with foo unknown becomes <attr name="android_foo"
          // format="reference|color|..."/>. An existing format is kept; otherwise fmtFor's broad
          // list lets the local attr accept any kind of value.
          rep = am.group().replace("name=\"" + name + "\"", "name=\"android_" + name.substring(8) + "\""
              + (FORMAT_ATTR.matcher(am.group()).find() ? "" : " format=\"" + fmtFor(name.substring(8)) + "\""));
          count("styleable-android-attr-renamed:" + name.substring(8));
        }
        am.appendReplacement(body, Matcher.quoteReplacement(rep));
      }
      am.appendTail(body);
      // The styleable's own opening and closing tags are kept as found; only its body is rebuilt.
      sm.appendReplacement(b, Matcher.quoteReplacement(sm.group(1) + body + sm.group(3)));
    }
    sm.appendTail(b);
    s = b.toString();
    // <style> items that set framework attrs newer than API 29: drop the item
    Matcher im = STYLE_ITEM.matcher(s);
    b = new StringBuilder();
    while (im.find()) {
      // Items naming framework attrs are kept verbatim. Items without the android: prefix never
      // match the pattern, so they stay untouched.
      boolean unknown = !frameworkAttrs.contains(im.group(1));
      if (unknown) count("style-item-dropped:" + im.group(1));
      im.appendReplacement(b, unknown ? "" : Matcher.quoteReplacement(im.group()));
    }
    im.appendTail(b);
    return b.toString();
  }

  /**
   * Returns the same format union for every name; the argument does not change the result.
   */
  static String fmtFor(String attr) {
    return "reference|color|float|dimension|integer|boolean|string|fraction";
  }

  static String sanitizeXmlFile(String s) {
    // aapt2 resolves @id/x against ids declared anywhere; aapt1 needs the id to exist already
    Matcher idr = ID_REF.matcher(s);
    if (idr.find()) { s = idr.replaceAll("\"@+id/"); count("id-ref-to-plus-id"); }
    // Unknown android: attributes are removed together with their leading whitespace, e.g.
    // android:foo="1" when foo is missing from frameworkAttrs.
    Matcher m = XML_ANDROID_ATTR.matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      boolean unknown = !frameworkAttrs.contains(m.group(1));
      if (unknown) count("xml-attr-dropped:" + m.group(1));
      m.appendReplacement(b, unknown ? "" : Matcher.quoteReplacement(m.group()));
    }
    m.appendTail(b);
    return b.toString();
  }

  // ---------------------------------------------------------------- util
  static String fingerprint(String args, Path manifest, Path framework, Path aarMain, Path aarTest, List<Path> appRes, Path self, Path assets) throws Exception {
    StringBuilder b = new StringBuilder(args).append('\n');
    List<Path> roots = new ArrayList<>(appRes);
    roots.add(manifest); roots.add(framework); roots.add(aarMain); roots.add(self); roots.add(assets);
    if (aarTest != null) roots.add(aarTest);
    for (Path r : roots) {
      if (r == null) continue;
      if (!Files.exists(r)) { b.append(r).append(" missing\n"); continue; }
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
          b.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
      }
    }
    byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(b.toString().getBytes(StandardCharsets.UTF_8));
    return HexFormat.of().formatHex(d);
  }

  /** make dst mirror src, touching only files whose content changed */
  static int sync(Path src, Path dst) throws IOException {
    int n = 0;
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path t = dst.resolve(src.relativize(f).toString());
        keep.add(t);
        // Comparing bytes instead of timestamps lets an identical regenerated file keep dst's old
        // timestamp.
        if (Files.exists(t) && Arrays.equals(Files.readAllBytes(f), Files.readAllBytes(t))) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        n++;
      }
    }
    try (Stream<Path> s = Files.walk(dst)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) { Files.delete(f); n++; }
    }
    return n;
  }

  /**
   * Plain copy used when sanitizing is off; it throws if a target exists, which the freshly
   * deleted sanRoot avoids.
   */
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(f).toString());
        Files.createDirectories(t.getParent());
        Files.copy(f, t);
      }
    }
  }

  static void count(String k) { stats.merge(k, 1, Integer::sum); }
  static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }
  /**
   * Looks at immediate children only.
   */
  static boolean isEmpty(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse path order puts children before their parents, so each directory is already empty
    // when it is deleted.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }
}
