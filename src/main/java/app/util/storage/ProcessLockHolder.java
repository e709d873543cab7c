/*
 * Bundles several unrelated roles behind two Object slots, handle and value, whose types are fixed
 * by the constructor used. The roles are a cross-process file lock, permission and task-completion
 * callbacks, reflective object construction, parallel int and float arrays, emoji support for an
 * EditText, and failure handling for measurement trigger URI registration. Each method casts the
 * slots to the types its matching constructor stored, so calling it on a holder built another way
 * throws ClassCastException. Instances share no state beyond their own two slots.
 */
package app.util.storage;

import construct.ConstructorIdAllocator;
import construct.InstanceAllocator;
import construct.InstanceFactory;
import construct.StreamInstanceAllocator;
import construct.UnsafeInstanceAllocator;
import construct.UnsupportedAllocator;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.util.SparseArray;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.X3_2;
import com.luck.picture.lib.PictureSelectorFragment;

import appcompat.Styleables;
import checks.Checks;
import emoji.EmojiEditHelper;
import emoji.EmojiInputConnectionWrapper;
import emoji.EmojiKeyListenerWrapper;
import emoji.EmojiWatcher;
import nestedscroll.NestedScrollChild;
import permissions.PermissionCallback;
import registry.ListenerRegistry;
import tasks.CompletionListener;
import tasks.Task;
import tasks.TaskListener;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import measurement.LogArgument;
import measurement.MeasurementComponent;
import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.MeasurementService;
import measurement.MeasurementStorage;
import measurement.RetryTask;
import measurement.TriggerRegistrar;
import measurement.TriggerUri;

public final class ProcessLockHolder 
		implements InstanceFactory, PermissionCallback, CompletionListener, X3_2 {
			
	/**
	 * Mutable slot holding, depending on the constructor, a FileChannel, an InstanceAllocator, an
	 * int[], an EditText, or whatever the two-argument Object constructor received.
	 */
	public Object value;
	
    /**
     * Final partner of value, e.g. the FileLock, the target Class, the EmojiEditHelper, a float[]
     * of positions, or the thread that ran the one-argument Object constructor.
     */
    public final Object handle;

    /**
     * Takes an exclusive lock on a lock file in the app's files directory; FileChannel.lock()
     * blocks until no other process holds it. On failure it returns null instead of throwing, so
     * callers must null-check and call release() on a non-null result.
     */
    public static ProcessLockHolder acquire(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            lock = channel.lock();
            return new ProcessLockHolder(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException exception) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", exception);
        }

        // Reached only after a failure; cleans up in reverse order of acquisition and ignores
        // further IOExceptions because the failure is already logged.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Undoes acquire(): releases the FileLock, then closes its channel; IOExceptions are logged,
     * not rethrown.
     */
    public void release() {
        try {
            ((FileLock) this.handle).release();
            ((FileChannel) this.value).close();
        } catch (IOException exception) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", exception);
        }
    }


	
	/**
	 * Used by acquire(); the channel goes in value and its lock in handle, the layout release()
	 * relies on.
	 */
	public ProcessLockHolder(FileChannel value, FileLock handle) {
		this.value = value;
		this.handle = handle;
	}

    /**
     * Generic pairing used by the callback methods below; the caller decides which objects go in
     * which slot.
     */
    public ProcessLockHolder(Object handle, Object value) {
        this.handle = handle;
        this.value = value;
    }

    public ProcessLockHolder(MeasurementComponent handle) {
        this.handle = handle;
    }

    /**
     * Stores value and records the constructing thread as handle.
     */
    public ProcessLockHolder(Object value) {
		this.value = value;
		this.handle = Thread.currentThread();
    }
	

    /**
     * Permission callbacks forward to the fragment held in handle; onDenied also passes value,
     * which must be a String[].
     */
    @Override
    public void onGranted() {
        ((PictureSelectorFragment) this.handle).F();
    }

    @Override
    public void onDenied() {
        ((PictureSelectorFragment) this.handle).l((String[]) this.value);
    }

    /**
     * Removes the TaskListener in value from the registry in handle once the task completes; the
     * Task argument is not read.
     */
    @Override
    public void onComplete(Task listener) {
        ((ListenerRegistry) this.handle).listeners.remove((TaskListener) this.value);
    }

    /**
     * Delegates to the allocator chosen by the Class constructor; any exception is rethrown as a
     * RuntimeException naming the class and suggesting remedies.
     */
    @Override
    public Object construct() {
        Class<?> instanceClass = (Class<?>) this.handle;
        try {
            return ((InstanceAllocator) this.value).newInstance((Class<?>) instanceClass);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + instanceClass
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }


    /**
     * Reads the scroll values of the NestedScrollChild in handle, then forwards to the
     * ProcessLockHolder in value, so such holders form a chain.
     */
    public void updateScroll() {
        NestedScrollChild in = (NestedScrollChild) this.handle;
        in.getCurrentScroll();
        in.getScrollOffsetRange();
        ((ProcessLockHolder) this.value).updateScroll();
    }

    /**
     * Picks the first allocation strategy reachable by reflection, in order:
     * Unsafe.allocateInstance, ObjectStreamClass.newInstance with a constructor id,
     * ObjectInputStream.newInstance, and finally UnsupportedAllocator. Any Exception in one step
     * falls through to the next, and the probe runs again for every holder built this way.
     */
    public ProcessLockHolder(Class instanceClass) {
        this.handle = instanceClass;
        InstanceAllocator allocator;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(allocateInstance, unsafe);

        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The id is looked up once for Object.class and reused for every target class
                // passed to the allocator.
                int constructorId = (int) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                allocator = new ConstructorIdAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    allocator = new StreamInstanceAllocator(newInstance);
                } catch (Exception e3) {
                    allocator = new UnsupportedAllocator();
                }
            }
        }

        this.value = allocator;
    }

    /**
     * Two ints at positions 0 and 1; value and handle stay index-aligned.
     */
    public ProcessLockHolder(int firstValue, int secondValue) {
        this.value = new int[]{firstValue, secondValue};
        this.handle = new float[]{0f, 1f};
    }

    /**
     * Copies the lists into parallel arrays sized by colorList, so positionList needs at least as
     * many entries or get(i) throws IndexOutOfBoundsException; empty lists give two empty arrays.
     */
    public ProcessLockHolder(ArrayList<Integer> colorList,ArrayList<Float> positionList) {
        int size = colorList.size();
        this.value = new int[size];
        this.handle = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.value)[i] = colorList.get(i);
            ((float[]) this.handle)[i] = positionList.get(i);
        }
    }

    /**
     * Three ints with the middle one at position 0.5, e.g. (a, b, c) is placed at 0, 0.5 and 1.
     */
    public ProcessLockHolder(int firstValue, int centerValue, int secondValue) {
        this.value = new int[]{firstValue, centerValue, secondValue};
        this.handle = new float[]{0f, 0.5f, 1f};
    }

    /**
     * Emoji role: value is the EditText, handle an EmojiEditHelper built for it with false as its
     * second argument.
     */
    public ProcessLockHolder(EditText view) {
        this.value = view;
        this.handle = new EmojiEditHelper(view, false);
    }


    /**
     * NumberKeyListener instances and listeners that are already wrapped come back unchanged, so
     * wrapping twice is harmless; null stays null; any other listener, e.g. a TextKeyListener,
     * comes back inside a new EmojiKeyListenerWrapper.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (listener instanceof NumberKeyListener) {
        } else {
            if (listener instanceof EmojiKeyListenerWrapper) {
            } else {
                if (listener == null) {
                    listener = null;
                } else {
                    if (!(listener instanceof NumberKeyListener)) {
                        listener = new EmojiKeyListenerWrapper(listener);
                    }
                }
            }
        }
        return listener;
    }

    public void applyAttributes(android.util.AttributeSet attrs, int defStyleAttr) {
        Context context = ((EditText) this.value).getContext();
        TypedArray var = context.obtainStyledAttributes(attrs, Styleables.TEXT_VIEW, defStyleAttr, 0);

        boolean value;
        try {
            // Index 14 of Styleables.TEXT_VIEW is read as a boolean; when the attribute is absent,
            // emoji support defaults to on.
            int index = 14;
            Boolean attrValue;
            if (var.hasValue(index)) {
                attrValue = var.getBoolean(index, true);
            } else {
                attrValue = true;
            }
            value = attrValue.booleanValue();
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            var.recycle();
        }
        setEmojiEnabled(value);
    }

		
	/**
	 * Does nothing when the watcher is already in the requested state. Otherwise any registered
	 * init callback is first removed from the shared emoji instance under its write lock, then the
	 * flag is switched; turning it on immediately runs EmojiWatcher.processText on the watcher's
	 * EditText.
	 */
	public void setEmojiEnabled(boolean enabled) {
        EmojiEditHelper.HelperImpl helperImpl = ((EmojiEditHelper) this.handle).helper;
		EmojiWatcher watcher = helperImpl.watcher;
		
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                androidx.emoji2.text.c_2 emojiCompat = androidx.emoji2.text.c_2.a();

                EmojiWatcher.InitCallback initCallback = watcher.initCallback;
				
                Checks.checkNotNull(initCallback, "initCallback cannot be null");
				
                ReentrantReadWriteLock initLock = emojiCompat.a;
				
                ((ReadWriteLock) initLock).writeLock().lock();
                // The unlock sits in finally, so the write lock is released even if remove throws.
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                   ((ReadWriteLock) initLock).writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                int retryCount = androidx.emoji2.text.c_2.a().b();
				EmojiWatcher.processText(watcher.editText, retryCount);
            }
        }
    }


    /**
     * Returns null for a null connection and returns an existing EmojiInputConnectionWrapper as
     * is, so wrappers never nest; otherwise it wraps the connection around the helper's EditText
     * with the given EditorInfo.
     */
    public EmojiInputConnectionWrapper wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        EmojiEditHelper emojiHelper = (EmojiEditHelper) this.handle;
        EmojiInputConnectionWrapper wrapper;

        if (inputConnection == null) {
            wrapper = null;
        } else {
            EmojiEditHelper.HelperImpl helperImpl = emojiHelper.helper;

            if (inputConnection instanceof EmojiInputConnectionWrapper) {
                wrapper = (EmojiInputConnectionWrapper) inputConnection;
            } else {
                wrapper = new EmojiInputConnectionWrapper(helperImpl.editText, inputConnection, outAttrs);
            }

        }
        return wrapper;
    }

    /**
     * Merges this holder's TriggerUri into the stored source-to-timestamp map and writes it back.
     * A source already present gets its timestamp overwritten, so each source appears once; e.g.
     * stored {3: 100} plus source 3 at 250 writes keys [3] and timestamps [250].
     */
    public void persistUriSources() {
        MeasurementService service = ((TriggerRegistrar) this.handle).service;
        MeasurementStorage storage = service.storage;
        MeasurementService.checkStorage(storage);

        SparseArray<Long> uriSources = storage.loadTriggerUriSources();
        TriggerUri uriSource = (TriggerUri) this.value;
        uriSources.put(uriSource.source, uriSource.timestamp);

        MeasurementStorage nStorage = service.storage;
        MeasurementService.checkStorage(nStorage);
        // SparseArray iterates keys in ascending order; keys and timestamps go into the Bundle as
        // two arrays matched by index.
        int[] sourceKeys = new int[uriSources.size()];
        long[] sourceTimestamps = new long[uriSources.size()];
        for (int index = 0; index < uriSources.size(); index++) {
            sourceKeys[index] = uriSources.keyAt(index);
            sourceTimestamps[index] = uriSources.valueAt(index);
        }
        Bundle sourcesBundle = new Bundle();
        sourcesBundle.putIntArray("uriSources", sourceKeys);
        sourcesBundle.putLongArray("uriTimestamps", sourceTimestamps);
        nStorage.triggerUriSources.set(sourcesBundle);
    }





    /**
     * Handles a failed trigger URI registration on the worker thread. It clears the registering
     * flag and sorts the failure into a category, then re-queues the URI, schedules a retry with a
     * doubling delay, or drops it.
     */
    public void handleRegistrationError(Throwable registrationFailure) {
        TriggerRegistrar trigger = (TriggerRegistrar) this.handle;
        trigger.checkOnWorkerThread();
        trigger.registering = false;
        MeasurementService service = trigger.service;
        // Without the classification flag, or when the message is null, every failure falls into
        // category 2.
        boolean classifyErrors = service.config.isEnabled(null, MeasurementFlags.CLASSIFY_TRIGGER_ERRORS);
        // error category: 1 = retriable, 2 = retry with backoff, 3 = drop
        int errorCategory = 2;

        if (classifyErrors) {
            String message = registrationFailure.getMessage();
            // Reset for each failure so the flag reflects only this error; it is left untouched
            // when classification is off.
            trigger.backgroundRestricted = false;
            if (message != null) {
                // IllegalStateException, a message mentioning garbage collection, or a
                // ServiceUnavailableException class name gives category 1; a SecurityException
                // gives 3 unless its message ends with READ_DEVICE_CONFIG, which keeps 2 like
                // every other case.
                if (!(registrationFailure instanceof IllegalStateException) && !message.contains("garbage collected") && !registrationFailure.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (registrationFailure instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        errorCategory = 3;
                    }
                } else {
                    if (message.contains("Background")) {
                        trigger.backgroundRestricted = true;
                    }
                    errorCategory = 1;
                }
            }
        }
        // Zero-based index: 0 is category 1, 1 is category 2, 2 is category 3.
        int categoryIndex = errorCategory - 1;
        TriggerUri uriSource = (TriggerUri) this.value;
        MeasurementLogger logger = service.logger;
        // Category 3: log an error, record the URI's source and timestamp through
        // persistUriSources, reset the delay and move on to the next URI.
        if (categoryIndex != 0) {
            if (categoryIndex != 1) {
                MeasurementService.checkLogger(logger);
                LogArgument appId = MeasurementLogger.wrap(service.identity().getAppId());
                logger.error.logPair(appId,registrationFailure, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                persistUriSources();
                trigger.retryDelay = 1;
                trigger.registerNext();
                return;
            }
            // Category 2: the URI is re-queued first, so it stays pending whether or not a retry
            // gets scheduled.
            trigger.pendingUris().add(uriSource);
            // Once the delay passes MAX_RETRY_DELAY the backoff stops: the delay resets to 1 and
            // nothing is scheduled, leaving the URI queued for a later attempt.
            if (trigger.retryDelay > ((Integer) MeasurementFlags.MAX_RETRY_DELAY.get(null)).intValue()) {
                trigger.retryDelay = 1;
                MeasurementService.checkLogger(logger);
                LogArgument appId = MeasurementLogger.wrap(service.identity().getAppId());
                LogArgument throwable = MeasurementLogger.wrap(registrationFailure.toString());
                logger.warning.logPair(appId, throwable, "registerTriggerAsync failed. May try later. App ID, throwable");
                return;
            }
            MeasurementService.checkLogger(logger);
            LogArgument appId = MeasurementLogger.wrap(service.identity().getAppId());
            LogArgument delay = MeasurementLogger.wrap(String.valueOf(trigger.retryDelay));
            LogArgument throwable = MeasurementLogger.wrap(registrationFailure.toString());
            logger.warning.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, throwable);
            // The retry task is created once and reused; the delay is kept in seconds and
            // multiplied by 1000 for milliseconds.
            int delaySeconds = trigger.retryDelay;
            if (trigger.retryTask == null) {
                trigger.retryTask = new RetryTask(trigger, service, 0);
            }
            trigger.retryTask.schedule(((long) delaySeconds) * 1000);
            // Doubling: with a limit of 8, successive failures schedule 1, 2, 4 and 8 seconds; the
            // next failure sees 16, resets the delay to 1 and logs without scheduling.
            int previousDelay = trigger.retryDelay;
            trigger.retryDelay = previousDelay + previousDelay;
            return;
        }
        // Category 1: logged as retriable, delay reset to 1 and the URI re-queued, with no retry
        // scheduled here.
        MeasurementService.checkLogger(logger);
        LogArgument appId = MeasurementLogger.wrap(service.identity().getAppId());
        LogArgument throwable = MeasurementLogger.wrap(registrationFailure.toString());
        logger.warning.logPair(appId, throwable, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
        trigger.retryDelay = 1;
        trigger.pendingUris().add(uriSource);
    }
	

}
