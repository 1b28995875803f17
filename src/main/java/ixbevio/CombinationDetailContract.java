package ixbevio;

/**
 * Callbacks between the dispatch dialog and its combination (saved contact group) views.
 */
public interface CombinationDetailContract {

    interface SuccessCallback {
        void onSuccess();
    }

    interface FailureCallback {
        void onFailure(String msg);
    }

    /**
     * A combination was saved (created or updated) or deleted in the detail view.
     */
    interface OperationListener {
        void onSaved(ContactGroup combination);

        void onDeleted(ContactGroup combination);
    }

    /**
     * Opens the detail view; isNew is true for a new combination, which then comes as null.
     */
    interface CombinationDetailListener {
        void onDetail(boolean isNew, ContactGroup combination);
    }

    interface MemberListListener {
        void onShowCombinationMemberList(ContactGroup combination);
    }
}
