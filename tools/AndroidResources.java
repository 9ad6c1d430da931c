import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step for AARs and Android resources. Maven runs it at generate-sources with the JDK's
 * source launcher (exec-maven-plugin): java tools/AndroidResources.java TARGET FRAMEWORK MANIFEST RES
 *
 * 1. Each TARGET/aar/*.aar (compile and runtime scope, copied there by maven-dependency-plugin) is
 *    unpacked into TARGET/aar/NAME/ (res/ and AndroidManifest.xml); the classes of its classes.jar
 *    and libs/*.jar go into TARGET/classes, where kotlinc, javac and Surefire find them.
 *    TARGET/aar-test/*.aar (test scope) only give their classes, into TARGET/test-classes.
 * 2. AAR resources are written by aapt2; a few of its forms are rewritten into aapt v1's.
 * 3. aapt writes the app's R.java into TARGET/generated-sources/r and the resources apk
 *    TARGET/resources.ap_; each AAR's package gets an R.java with the same ids (see
 *    writeLibraryRClasses).
 */
public class AndroidResources {
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    private static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        String framework = args[1];
        String manifest = args[2];
        String appRes = args[3];
        Path apk = target.resolve("resources.ap_");
        if (Files.exists(apk) && newest(Path.of(manifest), Path.of(appRes), target.resolve("aar"),
                target.resolve("aar-test"), Path.of(framework), Path.of("tools"))
                < Files.getLastModifiedTime(apk).toMillis()) {
            return; // nothing changed since the last run: keep R.java, classes and the apk
        }

        // app resources first: the first -S wins, later ones are overlays
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest, "-S", appRes));
        TreeSet<String> packages = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : list(target.resolve("aar"), ".aar")) {
            Path dir = unpackAar(aar, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res);
                command.add("-S");
                command.add(res.toString());
            }
            Path aarManifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(aarManifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(aarManifest, StandardCharsets.UTF_8));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        for (Path aar : list(target.resolve("aar-test"), ".aar")) {
            unpackAar(aar, target.resolve("test-classes"));
        }
        if (!macros.isEmpty()) {
            expandMacros(resDirs);
        }

        Path rDir = Files.createDirectories(target.resolve("generated-sources/r"));
        command.addAll(List.of("-I", framework, "-J", rDir.toString(),
                "-F", apk.toString()));
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", command) + "\n");
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (exit != 0) {
            System.exit(exit);
        }
        writeLibraryRClasses(rDir, Files.readString(Path.of(manifest)), packages);
    }

    /**
     * Library code reads its resource ids from its own package's R (androidx.appcompat.R$attr...).
     * aapt's --extra-packages would write a full copy of the app's R for each of them (47 copies of
     * 42,000 lines here, 20 s of javac); instead each library package gets an R whose nested
     * classes extend the app's, which hold the same ids (the JVM finds static fields in
     * superclasses). The app's nested R classes are made non-final for that.
     */
    private static void writeLibraryRClasses(Path rDir, String manifest, TreeSet<String> packages)
            throws IOException {
        Matcher pm = PACKAGE.matcher(manifest);
        if (!pm.find()) {
            throw new IllegalStateException("no package attribute in the app manifest");
        }
        String appPackage = pm.group(1);
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        Matcher kinds = Pattern.compile("public static class (\\w+)").matcher(r);
        StringBuilder body = new StringBuilder();
        while (kinds.find()) {
            body.append("    public static final class ").append(kinds.group(1)).append(" extends ")
                    .append(appPackage).append(".R.").append(kinds.group(1)).append(" {}\n");
        }
        for (String pkg : packages) {
            if (!pkg.equals(appPackage)) {
                write(rDir.resolve(pkg.replace('.', '/')).resolve("R.java"),
                        "package " + pkg + ";\n\npublic final class R {\n" + body + "}\n");
            }
        }
    }

    /** The newest modification time of the files under these paths. */
    private static long newest(Path... paths) throws IOException {
        long newest = 0;
        for (Path p : paths) {
            if (Files.exists(p)) {
                try (Stream<Path> s = Files.walk(p)) {
                    for (Path f : s.filter(Files::isRegularFile).toList()) {
                        newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
                    }
                }
            }
        }
        return newest;
    }

    private static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().endsWith(suffix)).sorted().toList();
        }
    }

    /** Unpacks res/ and AndroidManifest.xml next to the AAR, and its jars' classes into classes. */
    private static Path unpackAar(Path aar, Path classes) throws IOException {
        String name = aar.getFileName().toString();
        Path dir = aar.resolveSibling(name.substring(0, name.length() - 4));
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unzip(zip, classes);
                } else if (n.startsWith("res/values") && n.endsWith(".xml")) {
                    write(dir.resolve(n), valuesForAaptV1(new String(zip.readAllBytes(), StandardCharsets.UTF_8)));
                } else if (n.startsWith("res/") && n.endsWith(".xml")) {
                    // aapt2 resolves @id/x declared further down the file; aapt v1 needs @+id/x
                    write(dir.resolve(n), new String(zip.readAllBytes(), StandardCharsets.UTF_8)
                            .replace("\"@id/", "\"@+id/"));
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    copy(zip, dir.resolve(n));
                }
            }
        }
        return dir;
    }

    /** Rewrites the aapt2-only forms found in AAR values files. */
    private static String valuesForAaptV1(String xml) {
        Matcher m = MACRO.matcher(xml);
        while (m.find()) {
            macros.put(m.group(1), m.group(2).trim()); // <macro>: a text substitution, done below
        }
        return m.replaceAll("")
                // <id name="x"/> is aapt2 shorthand for <item type="id" name="x"/>
                .replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>")
                // a styleable naming a framework attr with a format: aapt v1 sees a redefinition
                .replaceAll("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:)", "$1$2")
                .replaceAll("(<attr\\s+name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1")
                // <dimen>30%</dimen>: aapt v1 wants the fraction format said
                .replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[\\d.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    }

    /** Replaces @macro/name by the macro's value in every AAR resource file. */
    private static void expandMacros(List<Path> resDirs) throws IOException {
        for (Path res : resDirs) {
            try (Stream<Path> files = Files.walk(res)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                    String xml = Files.readString(f, StandardCharsets.UTF_8);
                    if (!xml.contains("@macro/")) {
                        continue;
                    }
                    for (int depth = 0; depth < 5 && xml.contains("@macro/"); depth++) {
                        xml = MACRO_REF.matcher(xml).replaceAll(r -> Matcher.quoteReplacement(
                                macros.getOrDefault(r.group(1), r.group())));
                    }
                    Files.writeString(f, xml, StandardCharsets.UTF_8);
                }
            }
        }
    }

    private static void unzip(InputStream jarBytes, Path into) throws IOException {
        ZipInputStream jar = new ZipInputStream(jarBytes);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (!e.isDirectory() && !e.getName().equals("META-INF/MANIFEST.MF")) {
                copy(jar, into.resolve(e.getName()));
            }
        }
    }

    private static void copy(InputStream in, Path to) throws IOException {
        Path normalized = to.normalize();
        Files.createDirectories(normalized.getParent());
        Files.copy(in, normalized, StandardCopyOption.REPLACE_EXISTING);
    }

    private static void write(Path to, String text) throws IOException {
        Path normalized = to.normalize();
        Files.createDirectories(normalized.getParent());
        Files.writeString(normalized, text, StandardCharsets.UTF_8);
    }
}
