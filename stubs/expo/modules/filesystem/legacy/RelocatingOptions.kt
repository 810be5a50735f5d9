// Stand-in for the file-system module's RelocatingOptions record (expo-file-system, not buildable here).
package expo.modules.filesystem.legacy

class RelocatingOptions
