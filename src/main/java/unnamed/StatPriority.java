package unnamed;

interface StatPriority {

    int LEVEL_LOW = 1;
    int LEVEL_MID = 2;
    int LEVEL_HIGH = 3;

    void onLevel(int level);
}
