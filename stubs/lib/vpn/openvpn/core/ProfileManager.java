// Stand-in for the OpenVPN engine's profile store (not served): profiles by UUID, kept in the app's files.
package lib.vpn.openvpn.core;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import lib.vpn.openvpn.Profile;

public class ProfileManager {
    private static ProfileManager instance;
    public final Map<String, Profile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public void saveProfileList(Context context) {
        context.getSharedPreferences("VPNList", Context.MODE_PRIVATE).edit()
                .putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    public void saveProfile(Context context, Profile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(profile.uuid + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The profile of this UUID, read from its file when it is not in memory; null when unknown. */
    public Profile get(Context context, String uuid) {
        Profile profile = profiles.get(uuid);
        if (profile == null && uuid != null) {
            try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(uuid + ".vp"))) {
                profile = (Profile) in.readObject();
                profiles.put(uuid, profile);
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }
        return profile;
    }
}
