// Links the sources that build-list.txt names into one folder, the only one the build compiles.
// Each line of build-list.txt is a file or a folder (all files under it) relative to src/main/java;
// a line that starts with "-" leaves that file or folder out again; "#" starts a comment.
// Usage: java scripts/Stage.java <basedir> <staged folder> [a further list of the same form, or "none"]
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Stage {
    public static void main(String[] args) throws IOException {
        Path base = Paths.get(args[0]), src = base.resolve("src/main/java"), out = Paths.get(args[1]);
        Set<Path> files = new TreeSet<>();
        List<String> lines = new ArrayList<>(Files.readAllLines(base.resolve("build-list.txt")));
        if (args.length > 2 && !args[2].equals("none")) lines.addAll(Files.readAllLines(Paths.get(args[2])));
        for (String line : lines) {
            line = line.replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            boolean drop = line.startsWith("-");
            Path p = src.resolve(drop ? line.substring(1).trim() : line);
            if (!Files.exists(p)) throw new IOException("build-list.txt: no such file: " + line);
            List<Path> found;
            try (Stream<Path> s = Files.walk(p)) {
                found = s.filter(Files::isRegularFile).filter(f -> f.toString().matches(".*\\.(java|kt)$")).collect(Collectors.toList());
            }
            if (drop) files.removeAll(found); else files.addAll(found);
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        for (Path f : files) {
            Path link = out.resolve(src.relativize(f));
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, f.toAbsolutePath());
        }
        System.out.println("staged " + files.size() + " source files");
    }
}
