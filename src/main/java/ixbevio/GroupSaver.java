/*
 * Contract for a component that can show a progress state and save a named list of contacts as a
 * group, reporting success or failure through the given callbacks.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ContactUserEntity;

import java.util.List;

public interface GroupSaver {
    void showProgress(boolean b);
    void saveGroup(List<ContactUserEntity> users, String groupName, CombinationDetailContract.SuccessCallback onSuccess, CombinationDetailContract.FailureCallback onFail);
}
