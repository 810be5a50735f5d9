// Stand-in for the file-system module's FileSystemUploadOptions record (expo-file-system, not buildable here).
package expo.modules.filesystem.legacy

class FileSystemUploadOptions
