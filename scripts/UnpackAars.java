// Unpacks each AAR of a folder: classes.jar and libs/*.jar into a class folder, the rest (res/, AndroidManifest.xml)
// into <out>/<aar name>/, rewriting the res XML that aapt v1 can't read. A stamp per AAR skips it on the next build.
// Usage: java scripts/UnpackAars.java <aar folder> <unpack folder> <class folder>
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), out = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(out);
        Files.createDirectories(classes);
        if (!Files.isDirectory(aars)) return;
        try (DirectoryStream<Path> list = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : list) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = out.resolve(name), stamp = dir.resolve(".unpacked");
                if (Files.exists(stamp)) continue;
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        if (e.isDirectory()) continue;
                        String n = e.getName();
                        byte[] data = zip.readAllBytes();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unjar(data, classes);
                        } else {
                            Path p = dir.resolve(n);
                            Files.createDirectories(p.getParent());
                            if (n.startsWith("res/") && n.endsWith(".xml")) data = rewrite(n, new String(data, "UTF-8")).getBytes("UTF-8");
                            Files.write(p, data);
                        }
                    }
                }
                Files.createDirectories(dir);
                Files.write(stamp, new byte[0]);
            }
        }
    }

    static void unjar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue; // Kotlin needs the module files to find top-level functions
                Path p = classes.resolve(e.getName());
                Files.createDirectories(p.getParent());
                Files.write(p, zip.readAllBytes());
            }
        }
    }

    /** The three forms of aapt2 res that aapt v1 rejects. */
    static String rewrite(String path, String xml) {
        if (path.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            return xml;
        }
        return xml.replace("\"@id/", "\"@+id/");
    }
}
