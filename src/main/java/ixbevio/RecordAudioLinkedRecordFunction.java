/*
 * Ignores its input and looks up the linked native record for the file id fixed at construction.
 * It returns that entity, or whatever the lookup gives.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;

public final class RecordAudioLinkedRecordFunction implements io.reactivex.functions.Function {

	final RecordAudioUploader uploader;
    final String fileId;

	public RecordAudioLinkedRecordFunction(RecordAudioUploader recordaudiouploader, String fileId) {
		super();
		uploader = recordaudiouploader;
		this.fileId = fileId;
	}

	@Override
	public LinkNativeRecordEntity apply(Object obj) {
		return RecordRepository.findLinkNativeRecord(fileId);
	}
}
