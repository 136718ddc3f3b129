package com.aspose.email;

class TextStyleTable
{
    final static int[] intValues=
            {
            };

    final static short[] shortValues=
            {
            };

    final static TextStyle[] entries =
        {
            new TextStyle((short) 0xFFFF, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 0
            new TextStyle((short) 0xFFFF, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 1
            new TextStyle((short) 0xFFFF, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 2
            new TextStyle((short) 0xFFFF, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 3
            new TextStyle((short) 0, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 4
            new TextStyle((short) 0, (short) 2, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 5
            new TextStyle((short) 2, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 6
            new TextStyle((short) 2, (short) 7, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 7
            new TextStyle((short) 5, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 8
            new TextStyle((short) 5, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 9
            new TextStyle((short) 8, (short) 8, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 10
            new TextStyle((short) 9, (short) 5, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 11
            new TextStyle((short) 12, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 12
            new TextStyle((short) 16, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 13
            new TextStyle((short) 18, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 14
            new TextStyle((short) 18, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 15
            new TextStyle((short) 18, (short) 6, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 16
            new TextStyle((short) 19, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 17
            new TextStyle((short) 19, (short) 4, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 18
            new TextStyle((short) 19, (short) 5, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 19
            new TextStyle((short) 20, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 20
            new TextStyle((short) 20, (short) 6, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 21
            new TextStyle((short) 20, (short) 5, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 22
            new TextStyle((short) 21, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 23
            new TextStyle((short) 21, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 24
            new TextStyle((short) 22, (short) 9, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 25
            new TextStyle((short) 23, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 26
            new TextStyle((short) 23, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 27
            new TextStyle((short) 23, (short) 0, '\u200D', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 28
            new TextStyle((short) 24, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 29
            new TextStyle((short) 24, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 30
            new TextStyle((short) 24, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 31
            new TextStyle((short) 25, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 32
            new TextStyle((short) 25, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 33
            new TextStyle((short) 26, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 34
            new TextStyle((short) 26, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 35
            new TextStyle((short) 26, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 36
            new TextStyle((short) 28, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 37
            new TextStyle((short) 29, (short) 0, '\u2018', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 38
            new TextStyle((short) 29, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 39
            new TextStyle((short) 29, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 40
            new TextStyle((short) 29, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 41
            new TextStyle((short) 30, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 42
            new TextStyle((short) 31, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 43
            new TextStyle((short) 31, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 44
            new TextStyle((short) 33, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 45
            new TextStyle((short) 34, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 46
            new TextStyle((short) 34, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 47
            new TextStyle((short) 35, (short) 3, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 48
            new TextStyle((short) 35, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 49
            new TextStyle((short) 35, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 50
            new TextStyle((short) 36, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 51
            new TextStyle((short) 36, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 52
            new TextStyle((short) 36, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 53
            new TextStyle((short) 36, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 54
            new TextStyle((short) 37, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 55
            new TextStyle((short) 38, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 56
            new TextStyle((short) 39, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 57
            new TextStyle((short) 40, (short) 0, '\u200E', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 58
            new TextStyle((short) 41, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 59
            new TextStyle((short) 42, (short) 12, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 60
            new TextStyle((short) 43, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 61
            new TextStyle((short) 44, (short) 13, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 62
            new TextStyle((short) 49, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 63
            new TextStyle((short) 49, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 64
            new TextStyle((short) 49, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 65
            new TextStyle((short) 50, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 66
            new TextStyle((short) 53, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 67
            new TextStyle((short) 54, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 68
            new TextStyle((short) 55, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 69
            new TextStyle((short) 57, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 70
            new TextStyle((short) 64, (short) 6, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 71
            new TextStyle((short) 64, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 72
            new TextStyle((short) 66, (short) 0, '\u2022', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 73
            new TextStyle((short) 66, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 74
            new TextStyle((short) 68, (short) 1, '\u0000', (short) 0xFFFF, false, ""), // 75
            new TextStyle((short) 69, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 76
            new TextStyle((short) 70, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 77
            new TextStyle((short) 71, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 78
            new TextStyle((short) 72, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 79
            new TextStyle((short) 73, (short) 0, '\u0000', (short) 1, true, ""), // 80
            new TextStyle((short) 74, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 81
            new TextStyle((short) 75, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 82
            new TextStyle((short) 75, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 83
            new TextStyle((short) 76, (short) 0, '\u0000', (short) 0, false, ""), // 84
            new TextStyle((short) 80, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 85
            new TextStyle((short) 81, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 86
            new TextStyle((short) 84, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 87
            new TextStyle((short) 84, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 88
            new TextStyle((short) 84, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 89
            new TextStyle((short) 84, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 90
            new TextStyle((short) 85, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 91
            new TextStyle((short) 86, (short) 1, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 92
            new TextStyle((short) 87, (short) 5, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 93
            new TextStyle((short) 88, (short) 4, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 94
            new TextStyle((short) 88, (short) 1, '\u0000', (short) 0, false, ""), // 95
            new TextStyle((short) 90, (short) 8, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 96
            new TextStyle((short) 90, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 97
            new TextStyle((short) 90, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 98
            new TextStyle((short) 91, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 99
            new TextStyle((short) 91, (short) 0, '\u0000', (short) 1, false, StringDecoder.decode(new byte[] {  })), // 100
            new TextStyle((short) 92, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 101
            new TextStyle((short) 93, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 102
            new TextStyle((short) 93, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 103
            new TextStyle((short) 95, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 104
            new TextStyle((short) 95, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 105
            new TextStyle((short) 96, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 106
            new TextStyle((short) 97, (short) 0, '\u0000', (short) 0, true, ""), // 107
            new TextStyle((short) 98, (short) 0, '\u0000', (short) 0xFFFF, true, ""), // 108
            new TextStyle((short) 98, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 109
            new TextStyle((short) 98, (short) 3, '\u0000', (short) 0, false, ""), // 110
            new TextStyle((short) 100, (short) 0, '\u0000', (short) 0, false, ""), // 111
            new TextStyle((short) 102, (short) 0, '\u0000', (short) 0xFFFF, true, ""), // 112
            new TextStyle((short) 104, (short) 0, '\u0000', (short) 0, false, ""), // 113
            new TextStyle((short) 105, (short) 0, '\u0000', (short) 0xFFFF, true, ""), // 114
            new TextStyle((short) 105, (short) 1, '\u0000', (short) 0, false, ""), // 115
            new TextStyle((short) 106, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 116
            new TextStyle((short) 106, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 117
            new TextStyle((short) 108, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 118
            new TextStyle((short) 108, (short) 4, '\u0000', (short) 0, false, ""), // 119
            new TextStyle((short) 108, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 120
            new TextStyle((short) 109, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 121
            new TextStyle((short) 110, (short) 0, '\u0000', (short) 0, false, ""), // 122
            new TextStyle((short) 110, (short) 0, '\u0000', (short) 0, false, ""), // 123
            new TextStyle((short) 111, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 124
            new TextStyle((short) 111, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 125
            new TextStyle((short) 111, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 126
            new TextStyle((short) 112, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 127
            new TextStyle((short) 115, (short) 0, '\u0000', (short) 0, false, ""), // 128
            new TextStyle((short) 116, (short) 0, '\u0000', (short) 0, false, ""), // 129
            new TextStyle((short) 116, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 130
            new TextStyle((short) 117, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 131
            new TextStyle((short) 117, (short) 0, '\u0000', (short) 0, true, ""), // 132
            new TextStyle((short) 118, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 133
            new TextStyle((short) 118, (short) 0, '\u0000', (short) 0, false, ""), // 134
            new TextStyle((short) 118, (short) 0, '\u0000', (short) 0xFFFF, false, ""), // 135
            new TextStyle((short) 119, (short) 3, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 136
            new TextStyle((short) 119, (short) 0, '\u0000', (short) 0, false, ""), // 137
            new TextStyle((short) 119, (short) 0, '\u0000', (short) 0, false, ""), // 138
            new TextStyle((short) 121, (short) 5, '\u0000', (short) 0, false, ""), // 139
            new TextStyle((short) 122, (short) 2, '\u0000', (short) 0, false, ""), // 140
            new TextStyle((short) 122, (short) 0, '\u0000', (short) 0, false, ""), // 141
            new TextStyle((short) 122, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 142
            new TextStyle((short) 122, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 143
            new TextStyle((short) 123, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 144
            new TextStyle((short) 123, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 145
            new TextStyle((short) 124, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 146
            new TextStyle((short) 124, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 147
            new TextStyle((short) 125, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 148
            new TextStyle((short) 125, (short) 11, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 149
            new TextStyle((short) 129, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 150
            new TextStyle((short) 131, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 151
            new TextStyle((short) 131, (short) 0, '\u0000', (short) 1, false, StringDecoder.decode(new byte[] {  })), // 152
            new TextStyle((short) 131, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 153
            new TextStyle((short) 133, (short) 7, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 154
            new TextStyle((short) 135, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 155
            new TextStyle((short) 136, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 156
            new TextStyle((short) 137, (short) 9, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 157
            new TextStyle((short) 137, (short) 3, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 158
            new TextStyle((short) 138, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 159
            new TextStyle((short) 138, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 160
            new TextStyle((short) 139, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 161
            new TextStyle((short) 140, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 162
            new TextStyle((short) 142, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 163
            new TextStyle((short) 143, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 164
            new TextStyle((short) 143, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 165
            new TextStyle((short) 144, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 166
            new TextStyle((short) 145, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 167
            new TextStyle((short) 146, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 168
            new TextStyle((short) 147, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 169
            new TextStyle((short) 148, (short) 7, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 170
            new TextStyle((short) 148, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 171
            new TextStyle((short) 148, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 172
            new TextStyle((short) 149, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 173
            new TextStyle((short) 149, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 174
            new TextStyle((short) 149, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 175
            new TextStyle((short) 151, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 176
            new TextStyle((short) 152, (short) 15, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 177
            new TextStyle((short) 154, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 178
            new TextStyle((short) 155, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 179
            new TextStyle((short) 156, (short) 12, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 180
            new TextStyle((short) 158, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 181
            new TextStyle((short) 159, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 182
            new TextStyle((short) 161, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 183
            new TextStyle((short) 161, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 184
            new TextStyle((short) 162, (short) 11, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 185
            new TextStyle((short) 164, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 186
            new TextStyle((short) 164, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 187
            new TextStyle((short) 164, (short) 0, '\u200F', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 188
            new TextStyle((short) 164, (short) 18, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 189
            new TextStyle((short) 165, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 190
            new TextStyle((short) 168, (short) 12, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 191
            new TextStyle((short) 168, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 192
            new TextStyle((short) 170, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 193
            new TextStyle((short) 170, (short) 10, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 194
            new TextStyle((short) 172, (short) 13, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 195
            new TextStyle((short) 172, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 196
            new TextStyle((short) 172, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 197
            new TextStyle((short) 173, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 198
            new TextStyle((short) 173, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 199
            new TextStyle((short) 174, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 200
            new TextStyle((short) 174, (short) 0, '\u201C', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 201
            new TextStyle((short) 174, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 202
            new TextStyle((short) 176, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 203
            new TextStyle((short) 177, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 204
            new TextStyle((short) 178, (short) 0, '\u0000', (short) 0, false, ""), // 205
            new TextStyle((short) 178, (short) 0, '\u200C', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 206
            new TextStyle((short) 180, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 207
            new TextStyle((short) 181, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 208
            new TextStyle((short) 182, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 209
            new TextStyle((short) 182, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 210
            new TextStyle((short) 183, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 211
            new TextStyle((short) 185, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 212
            new TextStyle((short) 186, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 213
            new TextStyle((short) 186, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 214
            new TextStyle((short) 187, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 215
            new TextStyle((short) 187, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 216
            new TextStyle((short) 188, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 217
            new TextStyle((short) 188, (short) 0, '\u0000', (short) 0, false, ""), // 218
            new TextStyle((short) 191, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 219
            new TextStyle((short) 191, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 220
            new TextStyle((short) 193, (short) 2, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 221
            new TextStyle((short) 193, (short) 0, '\u0000', (short) 0xFFFF, true, StringDecoder.decode(new byte[] {  })), // 222
            new TextStyle((short) 193, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 223
            new TextStyle((short) 193, (short) 14, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 224
            new TextStyle((short) 194, (short) 7, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 225
            new TextStyle((short) 194, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 226
            new TextStyle((short) 195, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 227
            new TextStyle((short) 195, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 228
            new TextStyle((short) 196, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 229
            new TextStyle((short) 196, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 230
            new TextStyle((short) 197, (short) 0, '\u2013', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 231
            new TextStyle((short) 197, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 232
            new TextStyle((short) 198, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 233
            new TextStyle((short) 199, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 234
            new TextStyle((short) 201, (short) 6, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 235
            new TextStyle((short) 201, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 236
            new TextStyle((short) 204, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 237
            new TextStyle((short) 204, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 238
            new TextStyle((short) 206, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 239
            new TextStyle((short) 206, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 240
            new TextStyle((short) 206, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 241
            new TextStyle((short) 207, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 242
            new TextStyle((short) 210, (short) 5, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 243
            new TextStyle((short) 210, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 244
            new TextStyle((short) 210, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 245
            new TextStyle((short) 212, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 246
            new TextStyle((short) 212, (short) 5, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 247
            new TextStyle((short) 213, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 248
            new TextStyle((short) 214, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 249
            new TextStyle((short) 215, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 250
            new TextStyle((short) 216, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 251
            new TextStyle((short) 218, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 252
            new TextStyle((short) 222, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 253
            new TextStyle((short) 222, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 254
            new TextStyle((short) 223, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 255
            new TextStyle((short) 223, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 256
            new TextStyle((short) 226, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 257
            new TextStyle((short) 227, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 258
            new TextStyle((short) 229, (short) 10, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 259
            new TextStyle((short) 229, (short) 4, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 260
            new TextStyle((short) 229, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 261
            new TextStyle((short) 230, (short) 0, '\u201D', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 262
            new TextStyle((short) 234, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 263
            new TextStyle((short) 236, (short) 0, '\u0000', (short) 0, true, ""), // 264
            new TextStyle((short) 241, (short) 7, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 265
            new TextStyle((short) 241, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 266
            new TextStyle((short) 242, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 267
            new TextStyle((short) 242, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 268
            new TextStyle((short) 242, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 269
            new TextStyle((short) 244, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 270
            new TextStyle((short) 245, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 271
            new TextStyle((short) 246, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 272
            new TextStyle((short) 246, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 273
            new TextStyle((short) 249, (short) 0xFFFF, '\u0000', (short) 0, false, ""), // 274
            new TextStyle((short) 250, (short) 2, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 275
            new TextStyle((short) 252, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 276
            new TextStyle((short) 252, (short) 6, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 277
            new TextStyle((short) 252, (short) 8, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 278
            new TextStyle((short) 254, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 279
            new TextStyle((short) 254, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 280
            new TextStyle((short) 256, (short) 8, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 281
            new TextStyle((short) 256, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 282
            new TextStyle((short) 258, (short) 0, '\u0000', (short) 0, false, ""), // 283
            new TextStyle((short) 259, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 284
            new TextStyle((short) 260, (short) 0, '\u2019', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 285
            new TextStyle((short) 260, (short) 1, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 286
            new TextStyle((short) 261, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 287
            new TextStyle((short) 262, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 288
            new TextStyle((short) 263, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 289
            new TextStyle((short) 266, (short) 0, '\u0000', (short) 0xFFFF, true, ""), // 290
            new TextStyle((short) 266, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 291
            new TextStyle((short) 266, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 292
            new TextStyle((short) 266, (short) 10, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 293
            new TextStyle((short) 267, (short) 0, '\u2014', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 294
            new TextStyle((short) 269, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 295
            new TextStyle((short) 270, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 296
            new TextStyle((short) 271, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 297
            new TextStyle((short) 271, (short) 9, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 298
            new TextStyle((short) 272, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 299
            new TextStyle((short) 273, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 300
            new TextStyle((short) 274, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 301
            new TextStyle((short) 274, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 302
            new TextStyle((short) 274, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 303
            new TextStyle((short) 276, (short) 0, '\u0000', (short) 0, false, ""), // 304
            new TextStyle((short) 276, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 305
            new TextStyle((short) 277, (short) 0, '\u0000', (short) 0xFFFF, true, ""), // 306
            new TextStyle((short) 277, (short) 2, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 307
            new TextStyle((short) 278, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 308
            new TextStyle((short) 278, (short) 17, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 309
            new TextStyle((short) 279, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 310
            new TextStyle((short) 281, (short) 0, '\u0000', (short) 0xFFFF, true, ""), // 311
            new TextStyle((short) 282, (short) 4, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 312
            new TextStyle((short) 284, (short) 11, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 313
            new TextStyle((short) 284, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 314
            new TextStyle((short) 285, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 315
            new TextStyle((short) 286, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 316
            new TextStyle((short) 286, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 317
            new TextStyle((short) 287, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 318
            new TextStyle((short) 288, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 319
            new TextStyle((short) 289, (short) 3, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 320
            new TextStyle((short) 289, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 321
            new TextStyle((short) 289, (short) 0, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 322
            new TextStyle((short) 290, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 323
            new TextStyle((short) 291, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 324
            new TextStyle((short) 293, (short) 16, '\u0000', (short) 0xFFFF, false, StringDecoder.decode(new byte[] {  })), // 325
            new TextStyle((short) 294, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 326
            new TextStyle((short) 295, (short) 1, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 327
            new TextStyle((short) 296, (short) 0, '\u0000', (short) 0, true, StringDecoder.decode(new byte[] {  })), // 328
            new TextStyle((short) 297, (short) 6, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 329
            new TextStyle((short) 297, (short) 0, '\u0000', (short) 0, false, ""), // 330
            new TextStyle((short) 233, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })), // 331
            new TextStyle((short) 233, (short) 0, '\u0000', (short) 0, false, StringDecoder.decode(new byte[] {  })) // 332
        };

    // Mixes the id with the unsigned byte and reduces the result modulo 299.
    static short computeIndex(short elementId, byte initials)
    {
        return (short) (((elementId << 3) + (elementId >> 6) ^ initials & 0xFF) % 299);
    }

}
