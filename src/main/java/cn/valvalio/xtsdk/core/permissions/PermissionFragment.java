package cn.valvalio.xtsdk.core.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible fragment that asks the system for runtime permissions and reports which were refused
 * and which of those the user blocked ("don't ask again"); it removes itself afterwards.
 */
public class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5e1;

    public interface ResultListener {
        void onResult(List<String> denied, List<String> blocked);
    }

    private String[] permissions;
    private ResultListener listener;

    /**
     * Asks for the permissions through the given fragment manager; must run on the main thread.
     */
    public static void request(FragmentManager fragmentManager, String[] permissions, ResultListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        fragmentManager.beginTransaction().add(fragment, "xt_permission_request").commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // recreated by the system without a pending request
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> blocked = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(names[i]);
                if (!shouldShowRequestPermissionRationale(names[i])) {
                    blocked.add(names[i]);
                }
            }
        }
        if (names.length == 0) {
            // the request was interrupted: nothing was granted
            for (String permission : permissions) {
                denied.add(permission);
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (listener != null) {
            listener.onResult(denied, blocked);
        }
    }
}
