/*
 * Routes 139 messaging, group, notice, token and login results to one listener set by setCallback,
 * whose interface method names match the static ones one for one. Every static method copies the
 * volatile field into a local, checks it, and calls the same-named method with its arguments
 * unchanged and in order. Delivery is synchronous, so the listener runs on the caller's thread and
 * any slow work it does holds that thread. Most events carry a single int; some failures add a
 * second int code, and mtcCbAsLoginRetry carries none.
 */
package com.zenrimex.as.cmcc.lemon.callback;

/**
 * Java side of the native messaging (send results, group and HTTP requests) callbacks: the native
 * stack calls the static methods below on its own thread, and each passes the event on to the
 * registered Callback (none registered: the event is dropped).
 */
public class MtcImCb {
    /**
     * The interface has no default methods, so every implementation must supply all 139 methods,
     * and adding one here stops every implementor from compiling until it follows.
     */
    public interface Callback {
        /**
         * handle is the int the static mtcImCbPMsgSendOk received, passed on unchanged; this class
         * gives it no meaning of its own.
         */
        void mtcImCbPMsgSendOk(int handle);

        /**
         * Takes the handle first and the code second, matching the static method; both are int, so
         * only the declared order keeps them apart.
         */
        void mtcImCbPMsgSendFailed(int handle, int code);

        /**
         * Uses the mtcCb prefix rather than mtcImCb, and its failure partner below ends in Failed
         * rather than Fail; implementors must match these spellings exactly.
         */
        void mtcCbAsLoginOk(int handle);

        void mtcCbAsLoginFailed(int handle);

        void mtcCbNewGroupCreateOk(int handle);

        void mtcCbNewGroupCreateFail(int handle);

        /**
         * Success and failure for the group list take identical arguments, so a listener tells
         * them apart only by which method runs.
         */
        void mtcCbNewGroupGetListOk(int handle);

        void mtcCbNewGroupGetListFail(int handle);

        void mtcCbNewGroupInfoOk(int handle);

        void mtcCbNewGroupInfoFail(int handle);

        void mtcCbNewGroupSetGroupNameOk(int handle);

        void mtcCbNewGroupSetGroupNameFail(int handle);

        void mtcCbNewGroupSetMemberNickNameOk(int handle);

        void mtcCbNewGroupSetMemberNickNameFail(int handle);

        void mtcCbNewGroupChangeChairmanOk(int handle);

        void mtcCbNewGroupChangeChairmanFail(int handle);

        void mtcCbNewGroupDissolveOk(int handle);

        void mtcCbNewGroupDissolveFail(int handle);

        void mtcCbNewGroupOnlyDeleteMemberOk(int handle);

        void mtcCbNewGroupOnlyDeleteMemberFail(int handle);

        void mtcCbNewGroupInviteMemberOk(int handle);

        void mtcCbNewGroupInviteMemberFail(int handle);

        void mtcCbNewGroupInviteOperationResultOk(int handle);

        void mtcCbNewGroupInviteOperationResultFail(int handle);

        void mtcCbNewGroupGetQrCodeOk(int handle);

        void mtcCbNewGroupGetQrCodeFail(int handle);

        void mtcCbNewGroupScanQrCodeOk(int handle);

        /**
         * Among the mtcCbNewGroup methods, this is the only failure that carries a code next to
         * the handle.
         */
        void mtcCbNewGroupScanQrCodeFail(int handle, int code);

        void mtcCbAsHttpOfflineOk(int handle);

        void mtcCbAsHttpOfflineFail(int handle);

        void mtcCbAsHttpHistoryOk(int handle);

        void mtcCbAsHttpHistoryFail(int handle);

        void mtcCbAsHttpRecvOk(int handle);

        /**
         * Has a failure partner, mtcCbAsHttpStateCheckFail, but it is declared near the end of the
         * interface rather than here.
         */
        void mtcCbAsHttpStateCheckOk(int handle);

        void mtcCbAsHttpMsgPositionOk(int handle);

        void mtcCbAsHttpMsgPositionFail(int handle);

        void mtcCbAsHttpMsgPositionUpdateOk(int handle);

        void mtcCbAsHttpMsgPositionUpdateFail(int handle);

        void mtcCbAsHttpMsgDeleteOk(int handle);

        /**
         * The code parameter is named errCode here, but it is an int passed through exactly like
         * code elsewhere.
         */
        void mtcCbAsHttpMsgDeleteFail(int handle, int errCode);

        void mtcCbAsHttpSetNodisturbOk(int handle);

        void mtcCbAsHttpSetNodisturbFail(int handle);

        void mtcCbAsHttpGetNodisturbOk(int handle);

        void mtcCbAsHttpGetNodisturbFail(int handle);

        void mtcCbAsHttpReportReadMsgOk(int handle);

        void mtcCbAsHttpReportReadMsgFail(int handle);

        void mtcCbAsHttpGetMsgReadTotalOk(int handle);

        void mtcCbAsHttpGetMsgReadTotalFail(int handle);

        void mtcCbAsHttpGetMsgReadUserListOk(int handle);

        void mtcCbAsHttpGetMsgReadUserListFail(int handle);

        /**
         * Carries the mtcCliCb prefix yet belongs to this interface, so it is delivered to the
         * listener set through MtcImCb.setCallback, not MtcCliCb.registerCallback.
         */
        void mtcCliCbAsLoginGetServerAddrOk(int handle);

        void mtcCliCbAsLoginGetServerAddrFail(int handle);

        void mtcCbAsHttpUploadPushTokenOk(int handle);

        void mtcCbAsHttpUploadPushTokenFail(int handle, int code);

        void mtcCbAsHttpDeletePushTokenOk(int handle);

        void mtcCbAsHttpDeletePushTokenFail(int handle, int code);

        void mtcCbAsHttpTopMsgCreateOk(int handle);

        void mtcCbAsHttpTopMsgCreateFail(int handle);

        void mtcCbAsHttpTopMsgQueryOk(int handle);

        void mtcCbAsHttpTopMsgQueryFail(int handle, int code);

        /**
         * From here on the first parameter is often named dwHttpId; the name changes nothing, as
         * the value is still one int passed through.
         */
        void mtcCbAsHttpTopMsgCancelOk(int dwHttpId);

        void mtcCbAsHttpTopMsgCancelFail(int dwHttpId);

        void mtcCbAsHttpOnlineStateChangeNotify(int dwHttpId);

        void mtcCbAsHttpSetAgreeSwitchOk(int dwHttpId);

        void mtcCbAsHttpSetAgreeSwitchFail(int dwHttpId, int code);

        void mtcCbAsHttpQueryAgreeSwitchOk(int dwHttpId);

        void mtcCbAsHttpQueryAgreeSwitchFail(int dwHttpId, int code);

        void mtcCbAsHttpApplyJoinGroupOk(int dwHttpId);

        void mtcCbAsHttpApplyJoinGroupFail(int dwHttpId, int code);

        /**
         * Parameter names such as i and i1 carry no meaning in this code; they are the same plain
         * int values that other events forward.
         */
        void mtcCbAsAccessTokenOk(int i);

        void mtcCbAsAccessTokenFailed(int i);

        void mtcCbAsFastNoticeSignLoginOk(int dwHttpId);

        void mtcCbAsFastNoticeSignLoginFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeGetNoticeListOk(int dwHttpId);

        void mtcCbAsFastNoticeGetNoticeListFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeCreateNoticeOk(int dwHttpId);

        void mtcCbAsFastNoticeCreateNoticeFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeUpdateFBRRTOk(int dwHttpId);

        void mtcCbAsFastNoticeUpdateFBRRTFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeGetNoticeDetailOk(int dwHttpId);

        void mtcCbAsFastNoticeGetNoticeDetailFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeDeleteNoticeOk(int dwHttpId);

        void mtcCbAsFastNoticeDeleteNoticeFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeReadAllOk(int dwHttpId);

        void mtcCbAsFastNoticeReadAllFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeGetUnReadCountOk(int dwHttpId);

        void mtcCbAsFastNoticeGetUnReadCountFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeUpdateLikeOk(int dwHttpId);

        void mtcCbAsFastNoticeUpdateLikeFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeQueryUnreadNotificationOk(int dwHttpId);

        void mtcCbAsFastNoticeQueryUnreadNotificationFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeGetReadNoticeListOk(int dwHttpId);

        void mtcCbAsFastNoticeGetReadNoticeListFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeAddReceiverOk(int dwHttpId);

        void mtcCbAsFastNoticeAddReceiverFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeQueryThumbUpInfoOk(int dwHttpId);

        void mtcCbAsFastNoticeQueryThumbUpInfoFail(int dwHttpId, int code);

        void mtcCbAsFastNoticeGetLikeDetailOk(int dwHttpId);

        void mtcCbAsFastNoticeGetLikeDetailFail(int dwHttpId, int code);

        void mtcCbAsHttpTerminalKickOk(int i);

        void mtcCbAsHttpTerminalKickFail(int i);

        /**
         * The only method of the interface with no parameters, so the listener learns of the event
         * but receives no id with it.
         */
        void mtcCbAsLoginRetry();

        void mtcCbAsLoginWithSmsOk(int i);

        void mtcCbAsLoginWithSmsFail(int i);

        void mtcCbAsLoginWithSmsCodeOk(int i);

        void mtcCbAsLoginWithSmsCodeFail(int i);

        void mtcCbNewGroupSetGroupBulletinOk(int handle);

        void mtcCbNewGroupSetGroupBulletinFail(int handle);

        void mtcCbNewGroupFaceToFaceOk(int i);

        void mtcCbNewGroupFaceToFaceFail(int i);

        void mtcCbNewGroupFaceToFaceAcceptOk(int i);

        void mtcCbNewGroupFaceToFaceAcceptFail(int i);

        void mtcCbNewGroupFaceToFaceGetProfileOk(int i);

        void mtcCbNewGroupFaceToFaceGetProfileFail(int i);

        void mtcCbNewGroupFaceToFaceQuitOk(int i);

        void mtcCbNewGroupFaceToFaceQuitFail(int i);

        void mtcCbNewGroupScanQrCodeIntoGroupOk(int i);

        void mtcCbNewGroupScanQrCodeIntoGroupFail(int i);

        void mtcCbAsHttpSyncUnreadCountsOk(int i);

        void mtcCbAsHttpSyncUnreadCountsFail(int i);

        /**
         * Has no failure counterpart anywhere in this interface, unlike mtcCbAsHttpStateCheckOk.
         */
        void mtcCbAsHttpMsgStateCheckForPcOk(int handle);

        void mtcCbAsHttpConfigGetShowDetailOk(int handle);

        void mtcCbAsHttpConfigGetShowDetailFail(int handle, int code);

        void mtcCbAsHttpConfigSetShowDetailOk(int handle);

        void mtcCbAsHttpConfigSetShowDetailFail(int handle, int code);

        void mtcCbAsHttpRecvFail(int i);

        void mtcCbTokenByAccessTokenOk(int i);

        void mtcCbTokenByAccessTokenFailed(int i);

        void mtcCbAsHttpRecvReadInfoNotice(int i);

        void mtcCbAsHttpGetMsgReadAssignUserOk(int i);

        void mtcCbAsHttpGetMsgReadAssignUserFail(int i);

        void mtcCbAsHttpStateCheckFail(int i);

        /**
         * The chatbot failures below take two ints, i then i1, while their successes take one.
         */
        void mtcImCbChatBotGetListHttpSendOk(int i);

        void mtcImCbChatBotGetListHttpSendFailed(int i, int i1);

        void mtcImCbChatBotGetInformationHttpSendOk(int i);

        void mtcImCbChatBotGetInformationHttpSendFailed(int i, int i1);

        void mtcImCbChatBotInformationNoUpdate(int i);

        /**
         * Lacks the mtcCb and mtcImCb prefixes used by the rest; the static dispatcher uses the
         * same name, so both must change together.
         */
        void mtcUpdateAccessTokenByRefreshTokenOk(int i);

        void mtcUpdateAccessTokenByRefreshTokenFail(int i);
    }

    /**
     * Shared by all 139 dispatchers; volatile makes a listener set on one thread visible to
     * whichever thread calls them, without a lock.
     */
    private static volatile Callback sCallback;

    /**
     * Replaces the previous listener without notifying it, and null turns delivery off. It is
     * named setCallback here, while MtcCliCb's equivalent is registerCallback.
     */
    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static void mtcImCbPMsgSendOk(int handle) {
        // Reading sCallback once into a local keeps the null check and the call on the same
        // object, since setCallback on another thread could otherwise clear it between them; every
        // method below repeats this pattern.
        Callback callback = sCallback;
        if (callback != null) {
            // Runs the listener inline; nothing catches what it throws, so an exception returns to
            // whoever invoked this static method.
            callback.mtcImCbPMsgSendOk(handle);
        }
    }

    public static void mtcImCbPMsgSendFailed(int handle, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            // handle and code are forwarded in the order received; a swapped call here would
            // compile and deliver the wrong values.
            callback.mtcImCbPMsgSendFailed(handle, code);
        }
    }

    public static void mtcCbAsLoginOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Despite the login wording, this and its Failed partner reach the IM listener, not
            // the one held by MtcCliCb.
            callback.mtcCbAsLoginOk(handle);
        }
    }

    public static void mtcCbAsLoginFailed(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // The failure carries only the handle; no code is passed, unlike mtcImCbPMsgSendFailed
            // above.
            callback.mtcCbAsLoginFailed(handle);
        }
    }

    public static void mtcCbNewGroupCreateOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Group creation results pass just the handle on both outcomes, so the listener gets
            // the same single int on success or failure.
            callback.mtcCbNewGroupCreateOk(handle);
        }
    }

    public static void mtcCbNewGroupCreateFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupCreateFail(handle);
        }
    }

    public static void mtcCbNewGroupGetListOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupGetListOk(handle);
        }
    }

    public static void mtcCbNewGroupGetListFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // As with creation, the list failure forwards no code, only the handle it was given.
            callback.mtcCbNewGroupGetListFail(handle);
        }
    }

    public static void mtcCbNewGroupInfoOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupInfoOk(handle);
        }
    }

    public static void mtcCbNewGroupInfoFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Info failure forwards the handle alone; any cause would have to be obtained
            // elsewhere by the listener.
            callback.mtcCbNewGroupInfoFail(handle);
        }
    }

    public static void mtcCbNewGroupSetGroupNameOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupSetGroupNameOk(handle);
        }
    }

    public static void mtcCbNewGroupSetGroupNameFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Failure of a name change forwards the handle alone; no failure code reaches the
            // listener through this method.
            callback.mtcCbNewGroupSetGroupNameFail(handle);
        }
    }

    public static void mtcCbNewGroupSetMemberNickNameOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupSetMemberNickNameOk(handle);
        }
    }

    public static void mtcCbNewGroupSetMemberNickNameFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Nickname results mirror the group-name pair above: one int on each outcome.
            callback.mtcCbNewGroupSetMemberNickNameFail(handle);
        }
    }

    public static void mtcCbNewGroupChangeChairmanOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Chairman change and dissolve results, here and below, follow the same handle-only
            // shape on both outcomes.
            callback.mtcCbNewGroupChangeChairmanOk(handle);
        }
    }

    public static void mtcCbNewGroupChangeChairmanFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupChangeChairmanFail(handle);
        }
    }

    public static void mtcCbNewGroupDissolveOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupDissolveOk(handle);
        }
    }

    public static void mtcCbNewGroupDissolveFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupDissolveFail(handle);
        }
    }

    public static void mtcCbNewGroupOnlyDeleteMemberOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // OnlyDeleteMember and InviteMember results each forward one int; none of them adds a
            // code.
            callback.mtcCbNewGroupOnlyDeleteMemberOk(handle);
        }
    }

    public static void mtcCbNewGroupOnlyDeleteMemberFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupOnlyDeleteMemberFail(handle);
        }
    }

    public static void mtcCbNewGroupInviteMemberOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupInviteMemberOk(handle);
        }
    }

    public static void mtcCbNewGroupInviteMemberFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupInviteMemberFail(handle);
        }
    }

    public static void mtcCbNewGroupInviteOperationResultOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // The invite operation result is a separate pair from the invite itself, and the
            // listener must implement both.
            callback.mtcCbNewGroupInviteOperationResultOk(handle);
        }
    }

    public static void mtcCbNewGroupInviteOperationResultFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupInviteOperationResultFail(handle);
        }
    }

    public static void mtcCbNewGroupGetQrCodeOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // QR code retrieval failure passes only the handle, whereas the QR code scan failure
            // two methods down also passes a code.
            callback.mtcCbNewGroupGetQrCodeOk(handle);
        }
    }

    public static void mtcCbNewGroupGetQrCodeFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupGetQrCodeFail(handle);
        }
    }

    public static void mtcCbNewGroupScanQrCodeOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupScanQrCodeOk(handle);
        }
    }

    public static void mtcCbNewGroupScanQrCodeFail(int handle, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            // The only group failure that forwards two ints, handle first and code second, in the
            // listener's declared order.
            callback.mtcCbNewGroupScanQrCodeFail(handle, code);
        }
    }

    public static void mtcCbAsHttpOfflineOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Offline and history results, this pair and the next, each forward one int with no
            // failure code.
            callback.mtcCbAsHttpOfflineOk(handle);
        }
    }

    public static void mtcCbAsHttpOfflineFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpOfflineFail(handle);
        }
    }

    public static void mtcCbAsHttpHistoryOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpHistoryOk(handle);
        }
    }

    public static void mtcCbAsHttpHistoryFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpHistoryFail(handle);
        }
    }

    public static void mtcCbAsHttpRecvOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Recv success is declared here, but its failure, mtcCbAsHttpRecvFail, sits much
            // further down; both forward one int.
            callback.mtcCbAsHttpRecvOk(handle);
        }
    }

    public static void mtcCbAsHttpStateCheckOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Its failure partner mtcCbAsHttpStateCheckFail is also near the end of the class, and
            // a separate PC variant exists with only a success method.
            callback.mtcCbAsHttpStateCheckOk(handle);
        }
    }

    public static void mtcCbAsHttpMsgPositionOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Position and position-update results are four separate events; a listener must
            // implement each even if it treats them alike.
            callback.mtcCbAsHttpMsgPositionOk(handle);
        }
    }

    public static void mtcCbAsHttpMsgPositionFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpMsgPositionFail(handle);
        }
    }

    public static void mtcCbAsHttpMsgPositionUpdateOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpMsgPositionUpdateOk(handle);
        }
    }

    public static void mtcCbAsHttpMsgPositionUpdateFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpMsgPositionUpdateFail(handle);
        }
    }

    public static void mtcCbAsHttpMsgDeleteOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpMsgDeleteOk(handle);
        }
    }

    public static void mtcCbAsHttpMsgDeleteFail(int handle, int errCode) {
        Callback callback = sCallback;
        if (callback != null) {
            // errCode is forwarded as the second int, just as code is for other failures; only the
            // parameter name differs.
            callback.mtcCbAsHttpMsgDeleteFail(handle, errCode);
        }
    }

    public static void mtcCbAsHttpSetNodisturbOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Set and get no-disturb results, this and the next three, forward only the handle on
            // every outcome.
            callback.mtcCbAsHttpSetNodisturbOk(handle);
        }
    }

    public static void mtcCbAsHttpSetNodisturbFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpSetNodisturbFail(handle);
        }
    }

    public static void mtcCbAsHttpGetNodisturbOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpGetNodisturbOk(handle);
        }
    }

    public static void mtcCbAsHttpGetNodisturbFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpGetNodisturbFail(handle);
        }
    }

    public static void mtcCbAsHttpReportReadMsgOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Read-report and read-total results forward the handle only; none of their failures
            // carry a code.
            callback.mtcCbAsHttpReportReadMsgOk(handle);
        }
    }

    public static void mtcCbAsHttpReportReadMsgFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpReportReadMsgFail(handle);
        }
    }

    public static void mtcCbAsHttpGetMsgReadTotalOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpGetMsgReadTotalOk(handle);
        }
    }

    public static void mtcCbAsHttpGetMsgReadTotalFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpGetMsgReadTotalFail(handle);
        }
    }

    public static void mtcCbAsHttpGetMsgReadUserListOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // These read-user-list results are distinct from the assign-user results near the end,
            // which also forward one int.
            callback.mtcCbAsHttpGetMsgReadUserListOk(handle);
        }
    }

    public static void mtcCbAsHttpGetMsgReadUserListFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpGetMsgReadUserListFail(handle);
        }
    }

    public static void mtcCliCbAsLoginGetServerAddrOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Lives in MtcImCb despite the mtcCliCb prefix, so a listener registered only with
            // MtcCliCb never receives it.
            callback.mtcCliCbAsLoginGetServerAddrOk(handle);
        }
    }

    public static void mtcCliCbAsLoginGetServerAddrFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCliCbAsLoginGetServerAddrFail(handle);
        }
    }

    public static void mtcCbAsHttpUploadPushTokenOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpUploadPushTokenOk(handle);
        }
    }

    public static void mtcCbAsHttpUploadPushTokenFail(int handle, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            // Push-token upload and delete failures, this one and the one two below, both forward
            // a code after the handle.
            callback.mtcCbAsHttpUploadPushTokenFail(handle, code);
        }
    }

    public static void mtcCbAsHttpDeletePushTokenOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpDeletePushTokenOk(handle);
        }
    }

    public static void mtcCbAsHttpDeletePushTokenFail(int handle, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpDeletePushTokenFail(handle, code);
        }
    }

    public static void mtcCbAsHttpTopMsgCreateOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Top-message creation failure forwards no code, while the query failure below does
            // and the cancel failure after it does not.
            callback.mtcCbAsHttpTopMsgCreateOk(handle);
        }
    }

    public static void mtcCbAsHttpTopMsgCreateFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpTopMsgCreateFail(handle);
        }
    }

    public static void mtcCbAsHttpTopMsgQueryOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpTopMsgQueryOk(handle);
        }
    }

    public static void mtcCbAsHttpTopMsgQueryFail(int handle, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            // Of the three top-message failures, only this one passes a code.
            callback.mtcCbAsHttpTopMsgQueryFail(handle, code);
        }
    }

    public static void mtcCbAsHttpTopMsgCancelOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpTopMsgCancelOk(dwHttpId);
        }
    }

    public static void mtcCbAsHttpTopMsgCancelFail(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpTopMsgCancelFail(dwHttpId);
        }
    }

    public static void mtcCbAsHttpOnlineStateChangeNotify(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // A notify with no Ok or Fail partner; the int is forwarded exactly as it arrives.
            callback.mtcCbAsHttpOnlineStateChangeNotify(dwHttpId);
        }
    }

    public static void mtcCbAsHttpSetAgreeSwitchOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // Agree-switch set and query failures each forward a code after the id.
            callback.mtcCbAsHttpSetAgreeSwitchOk(dwHttpId);
        }
    }

    public static void mtcCbAsHttpSetAgreeSwitchFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpSetAgreeSwitchFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsHttpQueryAgreeSwitchOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpQueryAgreeSwitchOk(dwHttpId);
        }
    }

    public static void mtcCbAsHttpQueryAgreeSwitchFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpQueryAgreeSwitchFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsHttpApplyJoinGroupOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // Join-group application failure forwards a code, while its success forwards only the
            // id.
            callback.mtcCbAsHttpApplyJoinGroupOk(dwHttpId);
        }
    }

    public static void mtcCbAsHttpApplyJoinGroupFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpApplyJoinGroupFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsAccessTokenOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Access-token results use the Ok and Failed spellings; mtcCbTokenByAccessTokenOk and
            // mtcCbTokenByAccessTokenFailed further down are different methods.
            callback.mtcCbAsAccessTokenOk(i);
        }
    }

    public static void mtcCbAsAccessTokenFailed(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsAccessTokenFailed(i);
        }
    }

    public static void mtcCbAsFastNoticeSignLoginOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // Every FastNotice failure, from here down to GetLikeDetail, forwards a code as its
            // second int, and each success forwards only the id.
            callback.mtcCbAsFastNoticeSignLoginOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeSignLoginFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeSignLoginFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeGetNoticeListOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetNoticeListOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeGetNoticeListFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetNoticeListFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeCreateNoticeOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeCreateNoticeOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeCreateNoticeFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeCreateNoticeFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeUpdateFBRRTOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // FBRRT is part of the method name, and the listener method must carry it with the
            // same letters and case.
            callback.mtcCbAsFastNoticeUpdateFBRRTOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeUpdateFBRRTFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeUpdateFBRRTFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeGetNoticeDetailOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetNoticeDetailOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeGetNoticeDetailFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetNoticeDetailFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeDeleteNoticeOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeDeleteNoticeOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeDeleteNoticeFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeDeleteNoticeFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeReadAllOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // ReadAll and GetUnReadCount results follow the same id-then-code failure shape as the
            // other FastNotice events.
            callback.mtcCbAsFastNoticeReadAllOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeReadAllFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeReadAllFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeGetUnReadCountOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetUnReadCountOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeGetUnReadCountFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetUnReadCountFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeUpdateLikeOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeUpdateLikeOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeUpdateLikeFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeUpdateLikeFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeQueryUnreadNotificationOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // Unread-notification query results are separate from the GetUnReadCount pair above,
            // though both forward the same argument shapes.
            callback.mtcCbAsFastNoticeQueryUnreadNotificationOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeQueryUnreadNotificationFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeQueryUnreadNotificationFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeGetReadNoticeListOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetReadNoticeListOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeGetReadNoticeListFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetReadNoticeListFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeAddReceiverOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // AddReceiver failure, like its FastNotice neighbours, passes the id then the code
            // without changing either.
            callback.mtcCbAsFastNoticeAddReceiverOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeAddReceiverFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeAddReceiverFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeQueryThumbUpInfoOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeQueryThumbUpInfoOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeQueryThumbUpInfoFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeQueryThumbUpInfoFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsFastNoticeGetLikeDetailOk(int dwHttpId) {
        Callback callback = sCallback;
        if (callback != null) {
            // Last FastNotice pair; its failure, like the others, passes the id then the code.
            callback.mtcCbAsFastNoticeGetLikeDetailOk(dwHttpId);
        }
    }

    public static void mtcCbAsFastNoticeGetLikeDetailFail(int dwHttpId, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsFastNoticeGetLikeDetailFail(dwHttpId, code);
        }
    }

    public static void mtcCbAsHttpTerminalKickOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Terminal kick results forward one int on both outcomes, with no code on failure.
            callback.mtcCbAsHttpTerminalKickOk(i);
        }
    }

    public static void mtcCbAsHttpTerminalKickFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpTerminalKickFail(i);
        }
    }

    public static void mtcCbAsLoginRetry() {
        Callback callback = sCallback;
        if (callback != null) {
            // Takes no arguments and passes none, so the listener call here is the only
            // parameterless one in the class.
            callback.mtcCbAsLoginRetry();
        }
    }

    public static void mtcCbAsLoginWithSmsOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // SMS login and SMS code login are two distinct Ok/Fail pairs, four events in total,
            // each forwarding one int.
            callback.mtcCbAsLoginWithSmsOk(i);
        }
    }

    public static void mtcCbAsLoginWithSmsFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsLoginWithSmsFail(i);
        }
    }

    public static void mtcCbAsLoginWithSmsCodeOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsLoginWithSmsCodeOk(i);
        }
    }

    public static void mtcCbAsLoginWithSmsCodeFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsLoginWithSmsCodeFail(i);
        }
    }

    public static void mtcCbNewGroupSetGroupBulletinOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Bulletin results are listed apart from the other group setters but follow their
            // handle-only shape.
            callback.mtcCbNewGroupSetGroupBulletinOk(handle);
        }
    }

    public static void mtcCbNewGroupSetGroupBulletinFail(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupSetGroupBulletinFail(handle);
        }
    }

    public static void mtcCbNewGroupFaceToFaceOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // The FaceToFace group events come as four Ok/Fail pairs, FaceToFace, Accept,
            // GetProfile and Quit, each forwarding a single int.
            callback.mtcCbNewGroupFaceToFaceOk(i);
        }
    }

    public static void mtcCbNewGroupFaceToFaceFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupFaceToFaceFail(i);
        }
    }

    public static void mtcCbNewGroupFaceToFaceAcceptOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupFaceToFaceAcceptOk(i);
        }
    }

    public static void mtcCbNewGroupFaceToFaceAcceptFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupFaceToFaceAcceptFail(i);
        }
    }

    public static void mtcCbNewGroupFaceToFaceGetProfileOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupFaceToFaceGetProfileOk(i);
        }
    }

    public static void mtcCbNewGroupFaceToFaceGetProfileFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupFaceToFaceGetProfileFail(i);
        }
    }

    public static void mtcCbNewGroupFaceToFaceQuitOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupFaceToFaceQuitOk(i);
        }
    }

    public static void mtcCbNewGroupFaceToFaceQuitFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupFaceToFaceQuitFail(i);
        }
    }

    public static void mtcCbNewGroupScanQrCodeIntoGroupOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // The scan-into-group failure forwards no code, unlike mtcCbNewGroupScanQrCodeFail
            // earlier.
            callback.mtcCbNewGroupScanQrCodeIntoGroupOk(i);
        }
    }

    public static void mtcCbNewGroupScanQrCodeIntoGroupFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbNewGroupScanQrCodeIntoGroupFail(i);
        }
    }

    public static void mtcCbAsHttpSyncUnreadCountsOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Unread-count sync results forward a single int on both outcomes.
            callback.mtcCbAsHttpSyncUnreadCountsOk(i);
        }
    }

    public static void mtcCbAsHttpSyncUnreadCountsFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpSyncUnreadCountsFail(i);
        }
    }

    public static void mtcCbAsHttpMsgStateCheckForPcOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Success only; this PC state check has no failure method in either the interface or
            // this class.
            callback.mtcCbAsHttpMsgStateCheckForPcOk(handle);
        }
    }

    public static void mtcCbAsHttpConfigGetShowDetailOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            // Show-detail config get and set failures each forward a code after the handle.
            callback.mtcCbAsHttpConfigGetShowDetailOk(handle);
        }
    }

    public static void mtcCbAsHttpConfigGetShowDetailFail(int handle, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpConfigGetShowDetailFail(handle, code);
        }
    }

    public static void mtcCbAsHttpConfigSetShowDetailOk(int handle) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpConfigSetShowDetailOk(handle);
        }
    }

    public static void mtcCbAsHttpConfigSetShowDetailFail(int handle, int code) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpConfigSetShowDetailFail(handle, code);
        }
    }

    public static void mtcCbAsHttpRecvFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Failure partner of mtcCbAsHttpRecvOk, declared far from it; it forwards one int with
            // no code.
            callback.mtcCbAsHttpRecvFail(i);
        }
    }

    public static void mtcCbTokenByAccessTokenOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Token-by-access-token results are distinct from mtcCbAsAccessTokenOk and
            // mtcCbAsAccessTokenFailed despite the similar names; both pairs forward one int.
            callback.mtcCbTokenByAccessTokenOk(i);
        }
    }

    public static void mtcCbTokenByAccessTokenFailed(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbTokenByAccessTokenFailed(i);
        }
    }

    public static void mtcCbAsHttpRecvReadInfoNotice(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // A notice with no success or failure partner; the int is forwarded unchanged.
            callback.mtcCbAsHttpRecvReadInfoNotice(i);
        }
    }

    public static void mtcCbAsHttpGetMsgReadAssignUserOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Assign-user read results forward one int each, and neither outcome carries a code.
            callback.mtcCbAsHttpGetMsgReadAssignUserOk(i);
        }
    }

    public static void mtcCbAsHttpGetMsgReadAssignUserFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcCbAsHttpGetMsgReadAssignUserFail(i);
        }
    }

    public static void mtcCbAsHttpStateCheckFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Failure partner of mtcCbAsHttpStateCheckOk; it carries no code.
            callback.mtcCbAsHttpStateCheckFail(i);
        }
    }

    public static void mtcImCbChatBotGetListHttpSendOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // Chatbot list and information send failures forward two ints, i then i1, in the same
            // order the listener declares them.
            callback.mtcImCbChatBotGetListHttpSendOk(i);
        }
    }

    public static void mtcImCbChatBotGetListHttpSendFailed(int i, int i1) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbChatBotGetListHttpSendFailed(i, i1);
        }
    }

    public static void mtcImCbChatBotGetInformationHttpSendOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbChatBotGetInformationHttpSendOk(i);
        }
    }

    public static void mtcImCbChatBotGetInformationHttpSendFailed(int i, int i1) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcImCbChatBotGetInformationHttpSendFailed(i, i1);
        }
    }

    public static void mtcImCbChatBotInformationNoUpdate(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // A single chatbot event with no Ok or Fail partner, forwarding one int.
            callback.mtcImCbChatBotInformationNoUpdate(i);
        }
    }

    public static void mtcUpdateAccessTokenByRefreshTokenOk(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            // These last two methods omit the Cb part of the prefix; the static and interface
            // names must stay identical.
            callback.mtcUpdateAccessTokenByRefreshTokenOk(i);
        }
    }

    public static void mtcUpdateAccessTokenByRefreshTokenFail(int i) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.mtcUpdateAccessTokenByRefreshTokenFail(i);
        }
    }
}
