/* Stand-in for the FMOD sound libraries (libfmodex, libfmodevent) that Main loads: no sound is
 * played, the library only has to load. */
