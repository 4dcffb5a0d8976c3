package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.sdk.screensharing.FileBoxItem;
import com.ixnevan.swigcallbacklib.IntSignalCallback;
import com.ixnevan.swigcallbacklib.IntSignalCallbackImpl;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** A file of the session's file box, over the core's item view model. */
public final class FileBoxItemImpl implements FileBoxItem {
	public final IFileBoxItemViewModel viewModel;
	public final Set<StateChangeCallback> stateChangeCallbacks = new CopyOnWriteArraySet<>();
	public final Set<TransferProgressCallback> transferProgressCallbacks = new CopyOnWriteArraySet<>();

	public final IntSignalCallback stateCallback = new IntSignalCallbackImpl() {
		@Override
		public void OnCallback(int state) {
			for (StateChangeCallback callback : stateChangeCallbacks) {
				callback.onStateChanged(toState(state));
			}
		}
	};

	public final IntSignalCallback progressCallback = new IntSignalCallbackImpl() {
		@Override
		public void OnCallback(int percentage) {
			for (TransferProgressCallback callback : transferProgressCallbacks) {
				callback.onProgress(percentage);
			}
		}
	};

	public FileBoxItemImpl(IFileBoxItemViewModel viewModel) {
		this.viewModel = viewModel;
		IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_RegisterForStateChanges(viewModel.nativePtr, viewModel,
				IntSignalCallback.getCPtr(stateCallback), stateCallback);
		IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_RegisterForTransferProgress(viewModel.nativePtr, viewModel,
				IntSignalCallback.getCPtr(progressCallback), progressCallback);
	}

	public static State toState(int state) {
		switch (IFileBoxItemViewModel.DownloadState.fromValue(state)) {
			case TransferInProgress:
				return State.TRANSFER_IN_PROGRESS;
			case AvailableLocally:
				return State.AVAILABLE_LOCALLY;
			default:
				return State.READY_TO_DOWNLOAD;
		}
	}

	@Override
	public long getId() {
		return IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_GetId(viewModel.nativePtr, viewModel);
	}

	@Override
	public long getSizeInBytes() {
		return IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_GetFileSize(viewModel.nativePtr, viewModel);
	}

	@Override
	public String getFileName() {
		return IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_GetFileName(viewModel.nativePtr, viewModel);
	}

	@Override
	public State getState() {
		return toState(IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_GetState(viewModel.nativePtr, viewModel));
	}

	@Override
	public String getFilePath() {
		return IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_GetFullFilePath(viewModel.nativePtr, viewModel);
	}

	@Override
	public void removeItem() {
		IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_RemoveFile(viewModel.nativePtr, viewModel);
	}

	@Override
	public boolean isOwnItem() {
		return IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_IsOwnFile(viewModel.nativePtr, viewModel);
	}

	@Override
	public void startDownload() {
		startDownload("");
	}

	@Override
	public void startDownload(String path) {
		IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_StartDownload(viewModel.nativePtr, viewModel, path);
	}

	@Override
	public void cancelDownload() {
		IFileBoxItemViewModelSWIGJNI.IFileBoxItemViewModel_CancelDownload(viewModel.nativePtr, viewModel);
	}

	@Override
	public void addTransferProgressCallback(TransferProgressCallback callback) {
		transferProgressCallbacks.add(callback);
	}

	@Override
	public void removeTransferProgressCallback(TransferProgressCallback callback) {
		transferProgressCallbacks.remove(callback);
	}

	@Override
	public void addStateChangeCallback(StateChangeCallback callback) {
		stateChangeCallbacks.add(callback);
	}

	@Override
	public void removeStateChangeCallback(StateChangeCallback callback) {
		stateChangeCallbacks.remove(callback);
	}
}
