// Stand-in for the OpenVPN engine's config parser (not served): reads an .ovpn enough to build a Profile.
package lib.vpn.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.vpn.openvpn.Profile;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final Map<String, String> options = new LinkedHashMap<>();
    private final List<String[]> remotes = new ArrayList<>();

    /** Directives one a line ("#" and ";" start comments) and inline blocks such as <ca>...</ca>. */
    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder block = new StringBuilder();
                while (true) {
                    String inner = in.readLine();
                    if (inner == null) {
                        throw new ConfigParseError("No closing tag found for <" + tag + ">");
                    }
                    if (inner.trim().equals("</" + tag + ">")) {
                        break;
                    }
                    block.append(inner).append('\n');
                }
                // A <connection> block is kept only as text, so a remote inside it adds no
                // connection; OpenVPN makes each such block a connection entry of its own.
                options.put(tag, block.toString());
                continue;
            }
            // The line is split on whitespace only, so a quoted argument that holds spaces is
            // broken apart; OpenVPN's own config reader keeps it whole.
            String[] words = line.split("\\s+");
            if (words[0].equals("remote")) {
                if (words.length < 2) {
                    throw new ConfigParseError("remote needs a host");
                }
                remotes.add(words);
            } else {
                options.put(words[0], String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
            }
        }
    }

    public Profile convertProfile() throws ConfigParseError {
        if (!options.containsKey("client") && !options.containsKey("tls-client")) {
            throw new ConfigParseError("Not a client configuration");
        }
        Profile profile = new Profile("converted Profile");
        String port = options.containsKey("port") ? options.get("port") : "1194";
        String protocol = options.containsKey("proto") && options.get("proto").startsWith("tcp") ? "tcp" : "udp";
        profile.connections = new Connection[remotes.size()];
        for (int i = 0; i < remotes.size(); i++) {
            String[] remote = remotes.get(i);
            Connection connection = new Connection();
            connection.server = remote[1];
            connection.port = remote.length > 2 ? remote[2] : port;
            connection.protocol = remote.length > 3 ? (remote[3].startsWith("tcp") ? "tcp" : "udp") : protocol;
            profile.connections[i] = connection;
        }
        return profile;
    }
}
