// Stand-in for PermissionsDispatcher (permissions.dispatcher), written for this project.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
