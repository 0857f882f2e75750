// Stand-in for the VPN engine (ics-openvpn, not served): reads OpenVPN config text (directives,
// comments and inline <tag> blocks) and turns it into a VpnProfile.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final Map<String, List<String>> options = new LinkedHashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder block = new StringBuilder();
                String inner;
                while ((inner = br.readLine()) != null && !inner.trim().equals("</" + tag + ">")) {
                    block.append(inner).append('\n');
                }
                if (inner == null) throw new ConfigParseError("No closing tag found for <" + tag + ">");
                put(tag, block.toString());
                continue;
            }
            // Splits on whitespace only; the real parser also honours quoted arguments and
            // backslash escapes.
            String[] parts = line.split("\\s+", 2);
            put(parts[0], parts.length > 1 ? parts[1] : "");
        }
    }

    private void put(String name, String value) {
        if (!options.containsKey(name)) options.put(name, new ArrayList<String>());
        options.get(name).add(value);
    }

    /** Converts what was parsed into a profile; the first "remote" (or "port") gives the server. */
    public VpnProfile convertProfile() throws ConfigParseError {
        List<String> remotes = options.get("remote");
        if (remotes == null) throw new ConfigParseError("No remote in the config");
        // Only server name and port reach the profile; the real converter also reads directives
        // such as proto, ca and route.
        VpnProfile profile = new VpnProfile("converted Profile");
        String[] remote = remotes.get(0).split("\\s+");
        profile.mServerName = remote[0];
        if (options.containsKey("port")) profile.mServerPort = options.get("port").get(0);
        if (remote.length > 1) profile.mServerPort = remote[1];
        return profile;
    }
}
