/*
 * Build step run by Maven (exec-maven-plugin, generate-sources) as `java tools/Aars.java <basedir> <target>`.
 * Maven copies the AAR dependencies to target/aars/main and, with the test-only ones, to target/aars/test; this unpacks each one's classes.jar and libs/*.jar
 * into target/classes (test-only AARs into target/test-classes), then runs Debian's aapt over src/main/res and the
 * AARs' res to write R for the app and every library package into target/generated-sources/r and the resource
 * package target/resources.ap_ that Robolectric loads, and writes BuildConfig beside R.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Everything happens in one pass through main. The AARs are unpacked in rank order, and the main
 * scope fills three local collections along the way: resource dirs, asset dirs and library
 * packages. After every AAR is unpacked, the robototextview values file is patched, which must
 * happen before aapt reads the resource dirs. aapt then gets those collections as repeated -S and
 * -A flags and one --extra-packages list. The -S flags follow the sorted AAR order, so rank
 * decides which library's resource wins a clash. A failing aapt run or a manifest without a
 * package stops the build with an IllegalStateException.
 */
public class Aars {
    static final String APP_PACKAGE = "com.quanobex.anywhere";
    /**
     * Passed to aapt with -I so that android: attributes, styles and resources used by the app and
     * the libraries resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Resource overlay order: libraries before the libraries they depend on; the first dir defining a name wins. */
    static final List<String> ORDER = Arrays.asList("floatingactionbutton", "robototextview", "circleimageview",
            "spectrum", "library", "design", "preference-v7", "appcompat-v7", "recyclerview-v7");

    public static void main(String[] args) throws Exception {
        // No argument check is made: with fewer than two arguments, main ends in
        // ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path unpacked = target.resolve("aars/unpacked");
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        // LinkedHashSet keeps first-seen order and drops duplicates, so two AARs declaring the
        // same package add it only once.
        Set<String> packages = new LinkedHashSet<>();

        for (String scope : new String[]{"main", "test"}) {
            // listFiles gives null when the scope's directory does not exist, so a scope with no
            // copied AARs is skipped.
            File[] aars = target.resolve("aars/" + scope).toFile().listFiles((d, n) -> n.endsWith(".aar"));
            if (aars == null) continue;
            // Sorts by rank, then by name. A file containing ".design-" has rank 5 and goes before
            // one containing ".appcompat-v7-" (rank 7); unlisted AARs get rank 9 and come last, in
            // name order.
            Arrays.sort(aars, Comparator.comparingInt(Aars::rank).thenComparing(File::getName));
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (File aar : aars) {
                // The test folder also holds the main AARs, so a name already in aars/main is
                // skipped: its classes then reach only target/classes and it is unpacked once.
                if (scope.equals("test") && Files.exists(target.resolve("aars/main/" + aar.getName()))) continue;
                Path dir = unpacked.resolve(aar.getName().replaceAll("\\.aar$", ""));
                unzip(aar.toPath(), dir);
                List<Path> jars = new ArrayList<>();
                jars.add(dir.resolve("classes.jar"));
                File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
                if (libs != null) for (File lib : libs) jars.add(lib.toPath());
                // Every jar is merged into the same classes dir, so a later jar overwrites a
                // same-named class file from an earlier one; an AAR without classes.jar is
                // allowed.
                for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classes);
                // Test-only AARs give classes only; their res, assets and packages never reach
                // aapt.
                if (!scope.equals("main")) continue;
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) resDirs.add(res);
                if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
                Path rTxt = dir.resolve("R.txt");
                // Only libraries whose R.txt lists symbols get their package added, so aapt writes
                // an R class just for those packages.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        // Must run before aapt reads the resource dirs, or aapt stops on the fontFamily clash.
        dropRobotoFontFamilyAttr(unpacked);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -f overwrites earlier output, -m writes R under package folders in the -J dir, and
        // --auto-add-overlay lets the later -S dirs add new resources rather than only override.
        // The app's src/main/res is the first -S dir, so it wins over every library.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Path assets : assetDirs) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt already writes R for the package named in the -M manifest, so that package is kept
        // out of the extra list.
        packages.remove(APP_PACKAGE);
        // aapt takes the extra packages as one colon-separated argument, e.g. two packages a.b and
        // c.d become "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(Arrays.asList("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output in the Maven log; a nonzero exit stops the build and
        // prints the whole command.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // Relies on aapt -m having created the app's package folder under rDir for R.java, since
        // Files.write creates no directories.
        Path buildConfig = rDir.resolve(APP_PACKAGE.replace('.', '/') + "/BuildConfig.java");
        Files.write(buildConfig, ("package " + APP_PACKAGE + ";\n\npublic final class BuildConfig {\n"
                + "    public static final String FLAVOR = \"prod\";\n}\n").getBytes(StandardCharsets.UTF_8));
    }

    static int rank(File aar) {
        for (int i = 0; i < ORDER.size(); i++) {
            // Returns the index of the first ORDER entry found. The dot and dash around it stop
            // partial matches: "library" matches "x.library-1.0.aar" but not
            // "x.mylibrary-1.0.aar".
            if (aar.getName().contains("." + ORDER.get(i) + "-")) return i;
        }
        return ORDER.size();
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target dir, e.g. through "..", is
                // skipped instead of written.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                try (InputStream in = zf.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Matches the raw manifest text and takes the first package="..." attribute, e.g.
        // package="com.example.lib" gives com.example.lib.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** robototextview defines attr fontFamily as an enum, appcompat as a string; aapt stops on the clash. */
    static void dropRobotoFontFamilyAttr(Path unpacked) throws IOException {
        // Matches only the unpacked robototextview folders; if nothing was unpacked, the unpacked
        // dir is absent, listFiles gives null and the method returns.
        File[] dirs = unpacked.toFile().listFiles((d, n) -> n.contains(".robototextview-"));
        if (dirs == null) return;
        for (File dir : dirs) {
            Path values = dir.toPath().resolve("res/values/values.xml");
            if (!Files.exists(values)) continue;
            String xml = new String(Files.readAllBytes(values), StandardCharsets.UTF_8);
            // Only the definition goes; the styleables' references then take appcompat's attr.
            String fixed = xml.replaceAll("(?s)<attr name=\"fontFamily\">.*?</attr>", "");
            Files.write(values, fixed.getBytes(StandardCharsets.UTF_8));
        }
    }
}
