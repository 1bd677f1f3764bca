package com.lorlelin.juju.app;

import com.lorlelin.juju.Idle;
import com.lorlelin.juju.base.xxbase.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import database.DatabaseManager;
import net.rentarex.ApiManager;
import stubs.server.JujuServer;

/**
 * MyApp in every test: Robolectric takes the class named Test + the application's name when there is
 * one. After each test, whatever it is, the answers still on their way are handled in its own app,
 * then the server replacement stops; and what the app keeps in static fields, which outlives a test
 * in Robolectric's sandbox, is dropped, so that the next test starts as a new process would.
 */
public class TestMyApp extends MyApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Idle.settle();
            JujuServer.stop();
            // subscribers (screens never destroyed) and sticky events; the in-flight flags and view
            // listener of the API; the open database of this test's app; the open screens
            forget(EventBus.class, "defaultInstance");
            forget(ApiManager.class, "instance");
            forget(DatabaseManager.class, "instance");
            ((List<?>) field(ActivityStack.class, "activities").get(ActivityStack.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void forget(Class<?> cls, String name) throws ReflectiveOperationException {
        field(cls, name).set(null, null);
    }

    private static Field field(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
