/*
 * Runs one screen-sharing session. A single-thread executor repeatedly grabs the screen and pushes
 * its pixels to the session wrapper, while three nested handlers turn remote mouse, touch and key
 * callbacks into injected input through one shared InputEventSender. Touch and mouse coordinates
 * are divided by the same 0.5 scale the grabber uses, and the shared ToolbarOverlay gets first
 * claim on presses and releases. Shared files are copied into the cache directory on an AsyncTask,
 * and the resulting paths go to the wrapper. File-box items are mirrored in a map and fanned out
 * to registered callbacks; start() registers what stop() later disconnects.
 */
package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.SparseBooleanArray;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ixnevan.sdk.screensharing.FileBoxCallback;
import com.ixnevan.sdk.screensharing.FileBoxItem;
import com.ixnevan.sdk.screensharing.InputCallback;
import com.ixnevan.sdk.screensharing.ScreenSharingSession;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallbackImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ScreenSharingSessionImpl extends ScreenSharingSessionBase
		implements ScreenSharingSession {

	/**
	 * Tracks which of the six left/right modifier keys are held. The constructor seeds each code
	 * with false, so every modifier has an entry before the first key event. KeyInputHandler
	 * writes to it through the private set, which nesting in the same outer class permits, and
	 * passes the whole object with each virtual-key action.
	 */
	public static class KeyModifierState {
		// left/right virtual-key codes of the modifier keys
		public static final int SHIFT_KEY = 160;
		public static final int RIGHT_SHIFT_KEY = 161;
		public static final int CTRL_KEY = 162;
		public static final int RIGHT_CTRL_KEY = 163;
		public static final int ALT_KEY = 164;
		public static final int RIGHT_ALT_KEY = 165;

		public final SparseBooleanArray pressedModifiers = new SparseBooleanArray(6);

		public KeyModifierState() {
			set(SHIFT_KEY, false);
			set(RIGHT_SHIFT_KEY, false);
			set(CTRL_KEY, false);
			set(RIGHT_CTRL_KEY, false);
			set(ALT_KEY, false);
			set(RIGHT_ALT_KEY, false);
		}

		/**
		 * Stores the state of the modifier identified by the key
		 */
		private void set(int key, boolean value) {
			pressedModifiers.put(key, value);
		}
	}

	public static class KeyInputHandler extends KeyInputCallbackImpl {
		@NonNull
		public final InputEventSender inputContext;
		@NonNull
		public final KeyModifierState modifierState;

		public KeyInputHandler(@NonNull InputEventSender inputContext) {
			this.inputContext = inputContext;
			modifierState = new KeyModifierState();
		}

		@Override
		@MainThread public void OnCallback(KeyInputData data) {
			ScreenSharingSdk.checkMainThread();

			// Non-virtual keys go straight to sendKey on every callback, whether or not
			// getReleased is set, and never touch the modifier state.
			if (data.isVirtualKey()) {
				// The key is a virtual key
				if (data.getLeftRightVirtualKey() != 0) {
					// Virtual left/right key
					modifierState.set(data.getLeftRightVirtualKey(), !data.getReleased());
				}

				// Linear search for the first VirtualKey whose Android key code matches. With no
				// match the event is dropped, but the modifier state above has already been
				// updated.
				int keyCode = data.getKeyCode();
				VirtualKey virtualKey = null;
				for (VirtualKey k : VirtualKey.values()) {
					if (keyCode == k.getAndroidKeyCode()) {
						virtualKey = k;
						break;
					}
				}
				if (virtualKey == null) {
					// no valid android equivalent found
					return;
				}

				// The pressed flag is the inverse of getReleased, so a key yields a down action
				// and an up action, each carrying the shared modifier state.
				inputContext.sendKeyAction(
						!data.getReleased(),
						virtualKey,
						modifierState
				);
			} else {
				// Not a virtual / non printable but text key
				inputContext.sendKey(data.getKeyCode());
			}
		}
	}

	/**
	 * Maps remote touch callbacks to injected pointer or multi-touch events, letting the toolbar
	 * overlay consume some presses and releases first.
	 */
	public static class TouchInputHandler extends TouchInputCallbackImpl {
		@NonNull
		public final InputEventSender inputContext;
		@NonNull
		public final ToolbarOverlay touchRegions;
		public final float scale;

		public TouchInputHandler(float scale, @NonNull InputEventSender inputContext,
				@NonNull ToolbarOverlay touchRegions) {
			this.scale = scale;
			this.inputContext = inputContext;
			this.touchRegions = touchRegions;
		}

		@Override
		public void OnCallback(TouchInputData data) {
			ScreenSharingSdk.checkMainThread();

			int screenX = data.getX();
			int screenY = data.getY();
			// Remote coordinates are in the scaled frame. Dividing by 0.5 maps 300,120 to 600,240
			// for injection, while the unscaled screenX and screenY are kept for the overlay hit
			// test.
			int x = (int) (screenX / scale);
			int y = (int) (screenY / scale);

			TouchAction action;
			// Phase values 1, 4, 2 and 8 map to Up, Move, Down and Cancel. Any other value,
			// including combined bits, is ignored.
			switch (data.getTouchPhase()) {
			case 1:
				action = TouchAction.Up;
				break;
			case 4:
				action = TouchAction.Move;
				break;
			case 2:
				action = TouchAction.Down;
				break;
			case 8:
				action = TouchAction.Cancel;
				break;
			default:
				return;
			}

			// After the switch only phase 2 has bit 2 set, so this branch is a Down with flag bit
			// 1 set: the overlay may consume it, otherwise it becomes a multi-touch at the scaled
			// point. A Down without that flag, every Move, and any Up or Cancel the overlay does
			// not consume all go to sendPointerEventAt with the touch delay.
			if ((data.getTouchPhase() & 2) == 2 &&
					(data.getTouchFlags() & 1) == 1) {
				if (!touchRegions.handleTouch(screenX, screenY, true, inputContext)){
					inputContext.sendMultiTouch(data.getTouchId(), x, y);
				}
			} else if (!((action == TouchAction.Up || action == TouchAction.Cancel) &&
					touchRegions.handleTouch(screenX, screenY, false, inputContext))) {
				inputContext.sendPointerEventAt(
						data.getTouchId(),
						action,
						x, y,
						data.getTouchDelay()
				);
			}
		}
	}

	/**
	 * Turns remote mouse callbacks into a single pointer with id 1. Wheel ticks become scroll
	 * gestures, the left button drives a Down/Move/Up sequence, and hover and drag positions are
	 * also reported to the app's InputCallback.
	 */
	public static class MouseInputHandler extends MouseInputCallbackImpl {
		@NonNull
		public final InputEventSender inputContext;
		@NonNull
		public final ToolbarOverlay touchRegions;
		@NonNull
		public final InputCallback inputCallback;
		@NonNull
		public final ScrollHandler scrollHandler;
		public final float scale;
		/**
		 * Button mask of the last event that passed the hover check; zero means no press is in
		 * progress. Wheel and hover events leave it unchanged.
		 */
		public long lastButtons = 0;

		public MouseInputHandler(
				float scale,
				@NonNull InputEventSender inputContext,
				@NonNull ScrollHandler scrollHandler,
				@NonNull ToolbarOverlay touchRegions,
				@NonNull InputCallback inputCallback
		) {
			this.scale = scale;
			this.inputContext = inputContext;
			this.scrollHandler = scrollHandler;
			this.touchRegions = touchRegions;
			this.inputCallback = inputCallback;
		}

		/**
		 * Also shuts down the InputEventSender and ScrollHandler. The session constructor gives
		 * the touch and key handlers the same sender, so this affects them too.
		 */
		@Override
		public void Disconnect() {
			super.Disconnect();
			inputContext.shutdown();
			scrollHandler.shutdown();
		}

		@Override
		@MainThread
		public void OnCallback(MouseInputData data) {
			ScreenSharingSdk.checkMainThread();

			final int screenX = data.getX();
			final int screenY = data.getY();
			final int x = (int) (screenX / scale);
			final int y = (int) (screenY / scale);

			final int mouseWheel = data.getWheel();
			// A nonzero wheel value becomes one scroll gesture and returns early, so wheel events
			// never change the button state. Positive horizontal values scroll Left and negative
			// ones Right; positive vertical values scroll Up and negative ones Down.
			if (mouseWheel != 0) {
				ScrollHandler.ScrollDirection direction;
				if (data.getIsHorizontalWheel()) {
					direction = mouseWheel > 0 ? ScrollHandler.ScrollDirection.Left : ScrollHandler.ScrollDirection.Right;
				} else {
					direction = mouseWheel > 0 ? ScrollHandler.ScrollDirection.Up : ScrollHandler.ScrollDirection.Down;
				}
				ScrollHandler.ScrollGesture gesture = new ScrollHandler.ScrollGesture(1, x, y, direction);
				scrollHandler.sendScrollEvent(gesture);
				return;
			}

			final long newButtons = data.getButtons();
			// state of the left mouse button
			final long leftButton = newButtons & 1L;
			TouchAction action;
			// With no press in progress and the left button up, the event is only a hover report.
			// Otherwise the left bit picks Move while held and Up on release. For example, masks
			// 1, 1, 0 produce Down, Move, Up and leave lastButtons at 0.
			if (lastButtons == 0) {
				if (leftButton != 1L) {
					inputCallback.onInput(InputCallback.FLAG_MOUSE, x, y);
					return;
				}
				action = TouchAction.Down;
			} else if (leftButton == 1L) {
				action = TouchAction.Move;
			} else {
				action = TouchAction.Up;
			}
			lastButtons = newButtons;

			// Down and Up go to the overlay first, with raw screen coordinates, and only the ones
			// it does not consume are injected and reported. A Move inside the toolbar bounds is
			// dropped entirely: it is neither injected nor reported.
			if (action == TouchAction.Down) {
				if (!touchRegions.handleTouch(screenX, screenY, true, inputContext)) {
					inputContext.sendMultiTouch(1, x, y);
					inputCallback.onInput(InputCallback.FLAG_MOUSE | InputCallback.FLAG_MOUSE_BUTTON_LEFT, x, y);
				}
			} else if (action == TouchAction.Up) {
				if (!touchRegions.handleTouch(screenX, screenY, false, inputContext)) {
					inputContext.sendPointerEvent(1, action, x, y);
					inputCallback.onInput(InputCallback.FLAG_MOUSE, x, y);
				}
			} else if (action == TouchAction.Move && !touchRegions.toolbarBounds.contains(screenX, screenY)) {
				inputContext.sendPointerEvent(1, action, x, y);
				inputCallback.onInput(InputCallback.FLAG_MOUSE | InputCallback.FLAG_MOUSE_BUTTON_LEFT, x, y);
			}
		}
	}

	@NonNull
	public final ScreenGrabber screenGrabber;

	/** Thread that executes the screengrabbing loop */
	@NonNull
	public final ExecutorService grabExecutor;

	@NonNull
	public final MouseInputHandler mouseInputCallback;
	@NonNull
	public final TouchInputHandler touchInputCallback;
	@NonNull
	public final KeyInputHandler keyInputCallback;

	/**
	 * Destination for the copies FileShareTask makes before their paths are handed to the session
	 * wrapper.
	 */
	@NonNull public final File cacheDir;

	/**
	 * Set in start() and cleared in stop(). While it is null, item-added signals are ignored.
	 */
	@Nullable public IFileBoxViewModel fileBoxViewModel;
	/**
	 * android.util.ArraySet exists only from API 23, so older devices use HashSet. Both accept the
	 * null callbacks that addFileBoxCallback lets through, which is why the dispatch loops skip
	 * nulls.
	 */
	@NonNull public final Set<FileBoxCallback> fileBoxCallbacks =
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new ArraySet<FileBoxCallback>()
					: new HashSet<FileBoxCallback>();
	/**
	 * Items are keyed by id, and a repeated id replaces the earlier item.
	 */
	@NonNull public final Map<Long, FileBoxItem> fileBoxItems = new ArrayMap<>();

	/**
	 * Wraps the view model's item for the signalled id, stores it and notifies listeners.
	 * Iterating over a copy of the set lets a listener add or remove callbacks during dispatch.
	 */
	@NonNull
	public final UnsignedIntSignalCallback itemAddedCallback =
			new UnsignedIntSignalCallbackImpl() {
				@Override
				public void OnCallback(long id) {
					ScreenSharingSdk.checkMainThread();
					if (fileBoxViewModel == null) {
						return;
					}
					final FileBoxItemImpl
							item = new FileBoxItemImpl(fileBoxViewModel.getFileBoxItemById(id));

					fileBoxItems.put(id, item);

					for (FileBoxCallback fileBoxCallback : new ArrayList<>(fileBoxCallbacks)) {
						if (fileBoxCallback != null) {
							fileBoxCallback.onFileBoxItemAdded(item);
						}
					}
				}
			};

	/**
	 * Removes the item and notifies listeners with the id even if no item was stored. Unlike the
	 * add path, it does not check fileBoxViewModel.
	 */
	@NonNull
	public final UnsignedIntSignalCallback itemRemovedCallback =
			new UnsignedIntSignalCallbackImpl() {
				@Override
				public void OnCallback(long id) {
					ScreenSharingSdk.checkMainThread();
					fileBoxItems.remove(id);

					for (FileBoxCallback fileBoxCallback : new ArrayList<>(fileBoxCallbacks)) {
						if (fileBoxCallback != null) {
							fileBoxCallback.onFileBoxItemRemoved(id);
						}
					}
				}
			};

	/**
	 * The single ToolbarOverlay is shared by the grabber and the touch and mouse handlers. One
	 * InputEventSender backs the scroll handler and all three input handlers, so the frame and
	 * input paths use the same 0.5 scale and overlay regions.
	 */
	public ScreenSharingSessionImpl(
			int sessionId,
			@NonNull Context context,
			@NonNull File cacheDir,
			@NonNull ErrorCallbackImpl errorCallback,
			@NonNull TeamViewerSessionWrapper sessionWrapper,
			@NonNull InputCallback inputCallback,
			@NonNull InternalLogger logger,
			boolean microphoneInitiallyMuted
	) {
		super(sessionId, context, errorCallback, sessionWrapper, logger, microphoneInitiallyMuted);

		this.cacheDir = cacheDir;

		float screenScale = 0.5f;

		final ToolbarOverlay touchRegions = new ToolbarOverlay(screenScale, context, logger);
		screenGrabber = new ScreenGrabber(screenScale, context, logger, touchRegions);
		// A single thread, so one grab loop runs per session.
		grabExecutor = Executors.newSingleThreadExecutor();

		final InputEventSender inputContext = new InputEventSender(logger, new EventInjector(context, logger));
		final ScrollHandler scrollHandler = new ScrollHandler(context, inputContext, logger);
		mouseInputCallback = new MouseInputHandler(
			screenScale, inputContext, scrollHandler, touchRegions, inputCallback
		);
		touchInputCallback = new TouchInputHandler(screenScale, inputContext, touchRegions);
		keyInputCallback = new KeyInputHandler(inputContext);
	}

	@MainThread public void addFileBoxCallback(@Nullable FileBoxCallback fileBoxCallback) {
		ScreenSharingSdk.checkMainThread();
		fileBoxCallbacks.add(fileBoxCallback);
	}

	/**
	 * Returns a copy, so the caller's list is unaffected by later signals that change the map.
	 */
	@MainThread public List<FileBoxItem> getFileBoxItems() {
		ScreenSharingSdk.checkMainThread();
		return new ArrayList<>(fileBoxItems.values());
	}

	@MainThread public void removeFileBoxCallback(@Nullable FileBoxCallback fileBoxCallback) {
		ScreenSharingSdk.checkMainThread();
		fileBoxCallbacks.remove(fileBoxCallback);
	}

	/**
	 * The copying runs on a FileShareTask in the background. Its result comes back through
	 * onPostExecute to shareReadyFiles, and an empty array returns before any task starts.
	 */
	@MainThread
	public void shareFiles(@NonNull Uri... files) {
		Objects.requireNonNull(files, "Argument 'files' must not be null");
		ScreenSharingSdk.checkMainThread();

		if (files.length == 0) {
			return;
		}

		FileShareTask.FilesReadCallback filesReadCallback = new FileShareTask.FilesReadCallback() {
			@Override public void onFilesReady(String[] files) {
				shareReadyFiles(files);
			}
		};

		FileShareTask task = new FileShareTask(context, cacheDir, log, filesReadCallback);
		task.execute(files);
	}

	@MainThread
	private void shareReadyFiles(@NonNull String[] fileNames) {
		ScreenSharingSdk.checkMainThread();

		boolean ok = true;
		for (String fileName : fileNames) {
			ok &= !TextUtils.isEmpty(fileName);
		}

		if (ok) {
			WStringVector names = new WStringVector();
			names.addAll(Arrays.asList(fileNames));
			sessionWrapper.shareFiles(names);
		} else {
			errorCallback.PerformCallback(SdkError.SHAREFILES_CANNOT_READ_FILE);
		}
	}

	/**
	 * Runs until stop() shuts the executor down or the thread is interrupted. Each pass grabs one
	 * frame and sends a copy of its pixels, sized by the bitmap's allocation, with width, height
	 * and row bytes.
	 */
	@WorkerThread
	private void grabScreenLoop() {
		Thread.currentThread().setName("TV:ViewGrabThread");

		while (!Thread.currentThread().isInterrupted() && !grabExecutor.isShutdown()) {
			screenGrabber.grab();
			Bitmap bitmap = screenGrabber.getBitmap();
			int size = bitmap.getAllocationByteCount();
			// A new heap buffer is made for each frame, and its backing array is passed straight
			// to updateScreen.
			ByteBuffer byteBuffer = ByteBuffer.allocate(size);
			bitmap.copyPixelsToBuffer(byteBuffer);
			sessionWrapper.updateScreen(
					byteBuffer.array(),
					size,
					bitmap.getWidth(),
					bitmap.getHeight(),
					bitmap.getRowBytes()
			);
		}
	}

	/**
	 * super.start() runs first. The grab loop is then submitted and the three input handlers are
	 * registered.
	 */
	@Override
	public void start() {
		super.start();

		grabExecutor.submit(new Runnable() {
			@Override
			public void run() {
				grabScreenLoop();
			}
		});

		sessionWrapper.registerForMouseInput(mouseInputCallback);
		sessionWrapper.registerForTouchInput(touchInputCallback);
		sessionWrapper.registerForKeyInput(keyInputCallback);

		// The item signals are registered before existing items are enumerated. Each existing item
		// is stored and announced to callbacks added before start(), the same way as a later added
		// item.
		fileBoxViewModel = sessionWrapper.getFileBoxViewModel();
		fileBoxViewModel.registerForItemAdded(itemAddedCallback);
		fileBoxViewModel.registerForItemRemoved(itemRemovedCallback);

		IFileBoxItemViewModelVector itemViewModels = fileBoxViewModel.getFileBoxItems();
		for (int i = 0; i < itemViewModels.size(); i++) {
			final IFileBoxItemViewModel viewModel = itemViewModels.get(i);
			final FileBoxItemImpl item = new FileBoxItemImpl(viewModel);

			fileBoxItems.put(item.getId(), item);

			for (FileBoxCallback fileBoxCallback : new ArrayList<>(fileBoxCallbacks)) {
				if (fileBoxCallback != null) {
					fileBoxCallback.onFileBoxItemAdded(item);
				}
			}
		}
	}

	/**
	 * Signals are disconnected and the view model cleared before the executor stops. shutdown()
	 * makes the loop's isShutdown check true, and the current pass gets up to one second to end
	 * before screenGrabber.shutdown() runs.
	 */
	@Override
	public void stop(int reason) {
		super.stop(reason);

		itemAddedCallback.Disconnect();
		itemRemovedCallback.Disconnect();

		fileBoxViewModel = null;

		keyInputCallback.Disconnect();
		touchInputCallback.Disconnect();
		mouseInputCallback.Disconnect();

		grabExecutor.shutdown();
		try {
			grabExecutor.awaitTermination(1, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		}

		screenGrabber.shutdown();
	}

	/**
	 * Copies each URI into destDir on AsyncTask's background thread and returns an array aligned
	 * with the input. Entry i holds the cache path for locations[i], or stays null if that source
	 * was skipped or failed.
	 */
	public static class FileShareTask extends AsyncTask<Uri, Void, String[]> {
		@NonNull
		public final InternalLogger owner;
		@NonNull public final Context context;
		@NonNull public final File destDir;
		@NonNull public final FilesReadCallback resultCallback;

		public interface FilesReadCallback {
			void onFilesReady(@Nullable String[] files);
		}

		public FileShareTask(
				@NonNull Context context,
				@NonNull File destDir,
				@NonNull InternalLogger owner,
				@NonNull FilesReadCallback resultCallback
		) {
			this.owner = owner;
			this.context = context;
			this.destDir = destDir;
			this.resultCallback = resultCallback;
		}

		@WorkerThread
		@NonNull
		@Override
		public String[] doInBackground(Uri... locations) {
			String[] cacheFileNames = new String[locations.length];
			for (int i = 0; i < locations.length; i++) {
				Uri location = locations[i];

				// A null URI, or one with no scheme, is logged and its entry left null.
				if (location == null || location.getScheme() == null) {
					if (owner.logger != null) {
						owner.logger.e("TeamViewer", "Error: No file or scheme");
					}
					continue;
				}

				// Only content and file schemes are read; any other scheme is logged and its entry
				// left null.
				switch (location.getScheme()) {
				case "content":
					String[] projection = new String[] {
							OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
					};

					String name;
					long size;
					try (Cursor cursor = context.getContentResolver()
							.query(location,
									projection,
									null,
									null,
									null
							)) {
						// The query asks only for the display name and size. No row, a
						// non-positive size or an empty name each leave the entry null.
						if (cursor == null || !cursor.moveToFirst()) {
							if (owner.logger != null) {
								owner.logger.e("TeamViewer", "Error: Cannot read file");
							}
							continue;
						}

						name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
						size = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
					}

					if (size <= 0 || TextUtils.isEmpty(name)) {
						if (owner.logger != null) {
							owner.logger.e("TeamViewer", "Error: Cannot read file");
						}
						continue;
					}

					try {
						// The cursor, descriptor and stream are closed by try-with-resources.
						// OutOfMemoryError is caught along with IOException, so one oversized file
						// loses only its own entry.
						try (ParcelFileDescriptor pfd =
								context.getContentResolver().openFileDescriptor(location, "r")) {
							if (pfd == null) {
								if (owner.logger != null) {
									owner.logger.e("TeamViewer", "Error: Cannot read file");
								}
								continue;
							}

							try (FileInputStream s = new FileInputStream(pfd.getFileDescriptor())) {
								// The provider's reported size is the byte count to copy. If fewer
								// bytes arrive, copyStreamToCache returns null.
								cacheFileNames[i] = copyStreamToCache(s, name, size);
							}
						}
					} catch (IOException | OutOfMemoryError ex) {
						owner.logError("Exception while reading file: " + ex);
					}

					break;

				case "file":
					// The name is the last path segment and the length comes from File.length().
					// That length is 0 for a missing file, so missing and empty files are both
					// skipped.
					name = location.getLastPathSegment();

					File file = new File(location.getPath());
					long length = file.length();

					if (length <= 0 || TextUtils.isEmpty(name)) {
						if (owner.logger != null) {
							owner.logger.e("TeamViewer", "Error: Cannot read file");
						}
						continue;
					}

					try (FileInputStream s = new FileInputStream(file)) {
						cacheFileNames[i] = copyStreamToCache(s, name, length);
					} catch (IOException ex) {
						owner.logError("Exception while reading file: " + ex);
					}

					break;

				default:
					if (owner.logger != null) {
						owner.logger.e("TeamViewer", "Error: Unsupported scheme");
					}

					break;
				}
			}

			return cacheFileNames;
		}

		@AnyThread
		@Override
		public void onPostExecute(@Nullable final String[] result) {
			resultCallback.onFilesReady(result);
		}

		@WorkerThread
		@Nullable
		public final String copyStreamToCache(
				@NonNull FileInputStream s, @NonNull String name, long length
		) {
			String cachePath = null;
			// only the last path component is used so the copy stays inside destDir
			File cacheFile = new File(destDir, new File(name).getName());
			try (FileOutputStream f = new FileOutputStream(cacheFile)) {
				if (s.getChannel().transferTo(0, length, f.getChannel()) == length) {
					cachePath = cacheFile.getAbsolutePath();
				}
			} catch (IOException | OutOfMemoryError ex) {
				owner.logError("Exception while copying file: " + ex);
			}
			return cachePath;
		}
	}
}
